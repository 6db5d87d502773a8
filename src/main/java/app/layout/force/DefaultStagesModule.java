package app.layout.force;

/**
 * Gives a layouter its default stages: the {@link DefaultInitStage}.
 */
class DefaultStagesModule implements Visitor {
   public void configure(OrganicLayouter layouter) {
      // A fresh stage for each layouter; all such stages are equal.
      layouter.addInitStage(new DefaultInitStage());
   }
}
