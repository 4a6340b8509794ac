/*
 * Holds the deal stages as one editable settings record; the list starts empty, so it can be added
 * to without a null check.
 */
package icloud.crm.model.settings.deal;

import icloud.crm.model.BaseEditableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal stage settings: the organisation's list of stages.
 */
public class DealStageInfo extends BaseEditableModel {
  private List<DealStage> stages = new ArrayList<DealStage>();

  public List<DealStage> getStages() {
    return stages;
  }

  public void setStages(List<DealStage> stages) {
    this.stages = stages;
  }
}
