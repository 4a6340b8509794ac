/*
 * Holds the lead statuses as one editable settings record, in list order; the list starts empty
 * rather than null, so it can be appended to at once.
 */
package icloud.crm.model.settings.lead;

import icloud.crm.model.BaseEditableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lead status settings: the organisation's list of statuses.
 */
public class LeadStatusInfo extends BaseEditableModel {
  private List<LeadStatus> statuses = new ArrayList<LeadStatus>();

  public List<LeadStatus> getStatuses() {
    return statuses;
  }

  public void setStatuses(List<LeadStatus> statuses) {
    this.statuses = statuses;
  }
}
