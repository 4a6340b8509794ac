/*
 * Carries a lead: a person and/or company name, its contact lists, a status, an owner and the
 * conversion stamp. The add and update forms send the contact lists as JSON text fields.
 * Conversion sets converted, convertedAt and convertedByCode and leaves the lead in place.
 */
package icloud.crm.model.lead;

import icloud.crm.model.BaseMasterEditableModel;
import icloud.crm.model.common.ContactInfo;

/**
 * A lead, kept after conversion and then flagged as converted.
 */
public class Lead extends BaseMasterEditableModel {
  /**
   * The names and status start empty, not null, as the services compare them with "".
   */
  private String personName = "";
  private String companyName = "";
  /**
   * Replaced whole on update: a list whose JSON field is left out of the update comes back empty,
   * as the update test shows for phones.
   */
  private ContactInfo contactInfo;
  private String statusId = "";
  /**
   * An update that sets the status writes an E_STATUS_CHANGED activity entry whose note is this
   * name.
   */
  private String statusName;
  /**
   * Starts false, so a new lead is listed by converted=false.
   */
  private Boolean converted = false;
  /**
   * Null until conversion; the conversion test checks only that it is above zero.
   */
  private Long convertedAt;
  /**
   * Code of the user who converted the lead; the tests send user u1 in the header and read back
   * u1.
   */
  private String convertedByCode;
  private String ownerId;
  private String ownerCode;
  private String ownerName;

  public String getPersonName() {
    return personName;
  }

  public String getCompanyName() {
    return companyName;
  }

  public ContactInfo getContactInfo() {
    return contactInfo;
  }

  public String getStatusId() {
    return statusId;
  }

  public String getStatusName() {
    return statusName;
  }

  public Boolean getConverted() {
    return converted;
  }

  public Long getConvertedAt() {
    return convertedAt;
  }

  public String getConvertedByCode() {
    return convertedByCode;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public String getOwnerCode() {
    return ownerCode;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public void setPersonName(String personName) {
    this.personName = personName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setContactInfo(ContactInfo contactInfo) {
    this.contactInfo = contactInfo;
  }

  public void setStatusId(String statusId) {
    this.statusId = statusId;
  }

  public void setStatusName(String statusName) {
    this.statusName = statusName;
  }

  public void setConverted(Boolean converted) {
    this.converted = converted;
  }

  public void setConvertedAt(Long convertedAt) {
    this.convertedAt = convertedAt;
  }

  public void setConvertedByCode(String convertedByCode) {
    this.convertedByCode = convertedByCode;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public void setOwnerCode(String ownerCode) {
    this.ownerCode = ownerCode;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }
}
