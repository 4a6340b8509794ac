package icloud.crm.model.common;

/**
 * Stores one messenger account as an account name and a provider string, plus a sort index that
 * starts at 0.
 */
public class MessengerRecord {
  private String          accountName;
  private String          provider;
  /**
   * Starts at 0; since it is a boxed Integer, setSortIndex(null) leaves null, and unboxing that
   * throws.
   */
  private Integer         sortIndex = 0;

  public MessengerRecord() {    
  }

  public String getAccountName() {
    return accountName;
  }

  public String getProvider() {
    return provider;
  }

  public Integer getSortIndex() {
    return sortIndex;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }
  
  public void setSortIndex(Integer sortIndex) {
    this.sortIndex = sortIndex;
  }

}
