package icloud.crm.model.common;

/**
 * Stores one phone entry as separate strings for the type, country code, dialing code and number,
 * plus a sort index that starts at 0. Nothing here joins the parts into one number or checks that
 * they agree.
 */
public class PhoneRecord {
  private String          type;
  private String          countryCode;
  /**
   * Kept apart from countryCode, so the two values can be set independently and may disagree.
   */
  private String          countryDialingCode;
  private String          phoneNo;
  /**
   * Starts at 0; nothing keeps it unique within a list.
   */
  private Integer         sortIndex = 0;

  public PhoneRecord() {    
  }

  public String getType() {
    return type;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getCountryDialingCode() {
    return countryDialingCode;
  }

  public String getPhoneNo() {
    return phoneNo;
  }

  public Integer getSortIndex() {
    return sortIndex;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCountryDialingCode(String countryDialingCode) {
    this.countryDialingCode = countryDialingCode;
  }

  public void setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
  }
  
  public void setSortIndex(Integer sortIndex) {
    this.sortIndex = sortIndex;
  }
}
