/*
 * Handles crm/contact/update by binding the posted Contact and setting its modification time and
 * user. It writes the contact through ContactBO only when its organId matches the caller's and a
 * search confirms a stored contact with the same uuid in that organization. The bound contact,
 * carrying the new modification values, is returned in every case.
 */
package icloud.crm.service.contact;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.ContactBO;
import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.contact.Contact;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_CONTACT_UPDATE")
@XPortalDataService(roles="community", description="Contact - Update")
@XPortalPageRequest(uri = "crm/contact/update", inherit=true, transaction=true, result="json-xstream")
public class ContactUpdateDS extends AppAbstractService {

	@Inject 
	private ContactBO bo;
	
	@Inject 
	private ActivityLogBO activityLogBO;


	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		String organiId = profile.getOrganiId();
		Contact contact = action.getModel(Contact.class);
		// These values are set before the organization check, so a rejected contact is still
		// echoed back with them, even though it is not saved.
		contact.setModifiedAt(System.currentTimeMillis());
		contact.setModifiedByCode(SecurityUtil.getPrincipal());
		if(organiId.equals(contact.getOrganId())) {
			// A missing or empty uuid skips the write entirely rather than creating a record.
			if(StringUtils.hasLength(contact.getUuid())){
				Query query = new QueryImpl();
				query.field("uuid").equal(contact.getUuid());
				// Matching on both uuid and the caller's organization stops an update from
				// reaching another organization's stored record through its uuid.
				query.field("organId").equal(organiId);
				SearchDTO dto = bo.search(query);
				// Both the null check and a positive total must hold; a search that matches
				// nothing leaves the stored contact unchanged.
				if(dto != null && dto.getTotal() > 0){
					bo.update(contact.getUuid(), contact);
				}
			}
			return new ObjectWebDataservice(contact);
		}else{
			return new ObjectWebDataservice(contact);
		}
	}
}
