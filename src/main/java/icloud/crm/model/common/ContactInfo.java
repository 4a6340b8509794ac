/*
 * Groups a contact's phones, emails, messengers, websites and addresses into five lists, each
 * starting as an empty ArrayList so a new object can be appended to without null checks.
 */
package icloud.crm.model.common;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo {

  /**
   * Getters return these very list objects, so adding to a returned list changes this object.
   */
  private List<PhoneRecord> phones                = new ArrayList<>();
  private List<EmailRecord> emails                = new ArrayList<>();
  private List<MessengerRecord> messengers        = new ArrayList<>();
  private List<WebsiteRecord> websites            = new ArrayList<>();
  private List<AddressRecord> addresses           = new ArrayList<>();

  public ContactInfo() {
    
  }

  public List<PhoneRecord> getPhones() {
    return phones;
  }
  public List<EmailRecord> getEmails() {
    return emails;
  }
  public List<MessengerRecord> getMessengers() {
    return messengers;
  }
  public List<WebsiteRecord> getWebsites() {
    return websites;
  }
  public List<AddressRecord> getAddresses() {
    return addresses;
  }
  /**
   * Replaces the stored reference with the argument itself; passing null makes getPhones return
   * null, and later changes to the caller's list show up here.
   */
  public void setPhones(List<PhoneRecord> phones) {
    this.phones = phones;
  }
  public void setEmails(List<EmailRecord> emails) {
    this.emails = emails;
  }
  public void setMessengers(List<MessengerRecord> messengers) {
    this.messengers = messengers;
  }
  public void setWebsites(List<WebsiteRecord> websites) {
    this.websites = websites;
  }
  public void setAddresses(List<AddressRecord> addresses) {
    this.addresses = addresses;
  }

}
