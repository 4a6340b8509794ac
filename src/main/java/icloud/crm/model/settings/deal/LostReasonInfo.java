package icloud.crm.model.settings.deal;

import icloud.crm.model.BaseEditableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lost-reason settings: the organisation's list of reasons a deal is lost.
 */
public class LostReasonInfo extends BaseEditableModel {
  /**
   * Starts empty, so a new record has no reasons and never a null list unless one is set.
   */
  private List<LostReason> reasons = new ArrayList<LostReason>();

  public List<LostReason> getReasons() {
    return reasons;
  }

  public void setReasons(List<LostReason> reasons) {
    this.reasons = reasons;
  }
}
