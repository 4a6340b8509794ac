/*
 * Extends the audit bean with an owner given as a type string plus an id string, an activity type
 * and a note. All four start as null and are stored as given.
 */
package icloud.crm.model.common;

import icloud.crm.model.BaseEditableModel;

public class ActivityLog extends BaseEditableModel {

  /**
   * The owner is linked by two free strings, so nothing checks that the type and id name an
   * existing record.
   */
  private String ownerType;
  private String ownerId;
  private String activityType;
  private String note;

  public String getOwnerType() {
    return ownerType;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public String getActivityType() {
    return activityType;
  }

  public String getNote() {
    return note;
  }

  public void setOwnerType(String ownerType) {
    this.ownerType = ownerType;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public void setActivityType(String activityType) {
    this.activityType = activityType;
  }

  public void setNote(String note) {
    this.note = note;
  }
}
