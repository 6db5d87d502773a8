/*
 * Holds what an updater is handed before a run: a step-model list, a force calculator and a path
 * model, each set and read through an accessor pair, with the list exposed only as a read-only
 * view.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class AbstractForceModel implements LayoutListener {
  protected List modelList = new ArrayList();
  protected LayoutEvent forceCalculator;
  protected LayoutFeedback pathModel;

  public List getModelList() {
    return Collections.unmodifiableList(modelList);
  }

  /**
   * Clears first, so each call replaces the earlier models.
   */
  public void setModels(final List models) {
    modelList.clear();
    modelList.addAll(models);
  }

  public LayoutEvent getForceCalculator() {
    return forceCalculator;
  }

  public void setForceCalculator(final LayoutEvent calc) {
    forceCalculator = calc;
  }

  public LayoutFeedback getPathModel() {
    return pathModel;
  }

  public void setPathModel(final LayoutFeedback model) {
    pathModel = model;
  }

  public void reset() {
  }
}
