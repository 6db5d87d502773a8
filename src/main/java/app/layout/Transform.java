package app.layout;

/**
 * The orientation of a tree layout. The default one lets trees grow from the left to the right,
 * with the children of a node stacked from the top down in edge order.
 */
public final class Transform {
   public static final Transform DEFAULT = new Transform();

   /**
    * The private constructor keeps DEFAULT the only instance.
    */
   private Transform() {
   }
}
