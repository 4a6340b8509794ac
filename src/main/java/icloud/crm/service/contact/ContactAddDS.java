/*
 * Handles the crm/contact/add request by binding the posted Contact from the action. Only when the
 * contact's organId matches the caller profile's organization does it set the creation and
 * modification fields and store the contact through ContactBO. It then writes an E_CREATED
 * ActivityLog entry keyed to the new id. In either case the bound contact is returned as the JSON
 * result.
 */
package icloud.crm.service.contact;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.ContactBO;
import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.common.ActivityLog;
import icloud.crm.model.contact.Contact;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_CONTACT_ADD")
@XPortalDataService(roles="community", description="Contact - Add")
@XPortalPageRequest(uri = "crm/contact/add", inherit=true, transaction=true, result="json-xstream")
public class ContactAddDS extends AppAbstractService {

	/**
	 * Contact persistence; its add call returns the id that the activity log entry below uses as
	 * its owner.
	 */
	@Inject 
	private ContactBO bo;
	
	@Inject
	private ActivityLogBO activityLogBO ; 
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		String organiId = profile.getOrganiId();
		Contact contact = action.getModel(Contact.class);
		// Organization guard: a contact whose organId differs from the profile's, including a null
		// organId, is neither stored nor logged but is still echoed back.
		if(organiId.equals(contact.getOrganId())) {
			contact.setCreatedAt(System.currentTimeMillis());
			contact.setCreatedByCode(SecurityUtil.getPrincipal());
			// Copies createdAt instead of reading the clock again, so a new record starts with
			// identical created and modified times.
			contact.setModifiedAt(contact.getCreatedAt());
			contact.setModifiedByCode(SecurityUtil.getPrincipal());
			// The id returned by the store becomes the log's ownerId below.
			String contactId = bo.add(contact);
			
			
			ActivityLog activityLog = new ActivityLog();
			activityLog.setOrganId(organiId);
			activityLog.setOwnerType("E_CONTACT");
			activityLog.setOwnerId(contactId);
			activityLog.setActivityType("E_CREATED");
			

			// The contact's name at creation time is kept as the log note.
			activityLog.setNote(contact.getName());
			
			// The log takes its own clock reading, so its time can trail the contact's createdAt
			// by a few milliseconds.
			activityLog.setCreatedAt(System.currentTimeMillis());
			activityLog.setCreatedByCode(SecurityUtil.getPrincipal());
			
			activityLogBO.add(activityLog);
			
			return new ObjectWebDataservice(contact);
		}else{
			return new ObjectWebDataservice(contact);
		}
	}
}
