/*
 * Holds a contact as a plain bean of text fields with no checks of its own. Each reference is kept
 * as an id beside a display name: the company, the lead it came from, and the owner, which also
 * has a code. The tests list contacts filtered by type, companyId and companyName, so the name is
 * stored beside the id.
 */
package icloud.crm.model.contact;

import icloud.crm.model.BaseMasterEditableModel;

/**
 * A company or person contact, possibly converted from a lead; companyId points a person at
 * the company contact.
 */
public class Contact extends BaseMasterEditableModel {
  /**
   * E_COMPANY or E_PERSON.
   */
  private String type;
  /**
   * Empty text, not a company uuid, on a person converted from a lead that had only a person name,
   * as the conversion test reads it back.
   */
  private String companyId;
  private String companyName;
  /**
   * On a person made by converting a lead, this holds that lead's uuid; the conversion test finds
   * it here.
   */
  private String leadId;
  private String leadName;
  private String ownerId;
  private String ownerCode;
  private String ownerName;

  public String getType() {
    return type;
  }

  public String getCompanyId() {
    return companyId;
  }

  public String getCompanyName() {
    return companyName;
  }

  public String getLeadId() {
    return leadId;
  }

  public String getLeadName() {
    return leadName;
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

  public void setType(String type) {
    this.type = type;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setLeadId(String leadId) {
    this.leadId = leadId;
  }

  public void setLeadName(String leadName) {
    this.leadName = leadName;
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
