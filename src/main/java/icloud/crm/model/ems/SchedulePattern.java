package icloud.crm.model.ems;

import icloud.crm.model.BaseMasterEditableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A weekly schedule pattern of the education module, made of its details in order.
 */
public class SchedulePattern extends BaseMasterEditableModel {
  /**
   * Starts empty, so getDetails returns null only after setDetails is given null.
   */
  private List<SchedulePatternDetail> details = new ArrayList<SchedulePatternDetail>();

  public List<SchedulePatternDetail> getDetails() {
    return details;
  }

  public void setDetails(List<SchedulePatternDetail> details) {
    this.details = details;
  }
}
