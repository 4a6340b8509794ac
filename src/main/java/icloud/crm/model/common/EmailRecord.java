package icloud.crm.model.common;

/**
 * An e-mail entry within ContactInfo; sortIndex starts at 0, as in the other records.
 */
public class EmailRecord {
  private String type;
  private String emailAddress;
  /**
   * Starts at 0, so an entry built without a sortIndex carries 0 rather than null.
   */
  private Integer sortIndex = 0;

  public String getType() {
    return type;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public Integer getSortIndex() {
    return sortIndex;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  public void setSortIndex(Integer sortIndex) {
    this.sortIndex = sortIndex;
  }
}
