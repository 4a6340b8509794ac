/*
 * Stores one address as a type label and a single full-address string, plus a sort index that
 * starts at 0.
 */
package icloud.crm.model.common;

public class AddressRecord {
  private String          type;
  private String          fullAddress;
  /**
   * Defaults to 0, not the 10 used by the master-data beans; null can still be set.
   */
  private Integer         sortIndex = 0;

  public AddressRecord() {    
  }

  public String getType() {
    return type;
  }

  public String getFullAddress() {
    return fullAddress;
  }

  public Integer getSortIndex() {
    return sortIndex;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setFullAddress(String fullAddress) {
    this.fullAddress = fullAddress;
  }
  
  public void setSortIndex(Integer sortIndex) {
    this.sortIndex = sortIndex;
  }
}
