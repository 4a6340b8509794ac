package icloud.crm.utils;

import icloud.crm.model.common.AddressRecord;
import icloud.crm.model.common.ContactInfo;
import icloud.crm.model.common.EmailRecord;
import icloud.crm.model.common.MessengerRecord;
import icloud.crm.model.common.PhoneRecord;
import icloud.crm.model.common.WebsiteRecord;

import java.util.LinkedList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Fills the lists of a ContactInfo from request text: each setter takes a JSON array of its record,
 * sets it as the list and returns the ContactInfo. Null or empty text leaves the list as it is.
 */
public class AppUtil {

  public static ContactInfo contactInfoSetPhones(ContactInfo contactInfo, String json) {
    // contactInfo must not be null when text is given. The whole list is replaced, and text "[]"
    // leaves it empty.
    if (json != null && !json.isEmpty()) {
      contactInfo.setPhones(toList(json, PhoneRecord.class));
    }
    return contactInfo;
  }

  public static ContactInfo contactInfoSetMessengers(ContactInfo contactInfo, String json) {
    if (json != null && !json.isEmpty()) {
      contactInfo.setMessengers(toList(json, MessengerRecord.class));
    }
    return contactInfo;
  }

  public static ContactInfo contactInfoSetEmails(ContactInfo contactInfo, String json) {
    if (json != null && !json.isEmpty()) {
      contactInfo.setEmails(toList(json, EmailRecord.class));
    }
    return contactInfo;
  }

  public static ContactInfo contactInfoSetWebsites(ContactInfo contactInfo, String json) {
    if (json != null && !json.isEmpty()) {
      contactInfo.setWebsites(toList(json, WebsiteRecord.class));
    }
    return contactInfo;
  }

  public static ContactInfo contactInfoSetAddresses(ContactInfo contactInfo, String json) {
    if (json != null && !json.isEmpty()) {
      contactInfo.setAddresses(toList(json, AddressRecord.class));
    }
    return contactInfo;
  }

  /**
   * Parses a JSON array of objects into records, keeping array order, as the BOs parse theirs.
   */
  @SuppressWarnings("unchecked")
  private static <T> List<T> toList(String json, Class<T> type) {
    // A LinkedList keeps array order; an element that is not a JSON object makes getJSONObject
    // throw.
    List<T> records = new LinkedList<T>();
    JSONArray arr = JSONArray.fromObject(json);
    for (int i = 0; i < arr.size(); i++) {
      // toBean fills a new record from the keys present, so absent fields keep their defaults; an
      // EmailRecord sent without sortIndex keeps 0.
      records.add((T) JSONObject.toBean(arr.getJSONObject(i), type));
    }
    return records;
  }
}
