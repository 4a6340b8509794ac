/*
 * Handles crm/contact/delete by reading the uuid parameter and searching for a contact with that
 * uuid inside the caller's organization. It removes the contact only when the search finds one.
 * The response always carries the requested uuid in an IdentityDTO, whether or not anything was
 * deleted, so the result alone does not show which case happened.
 */
package icloud.crm.service.contact;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.data.IdentityDTO;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.ContactBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_CONTACT_DELETE")
@XPortalDataService(roles="community", description="Contact - Delete")
@XPortalPageRequest(uri = "crm/contact/delete", inherit=true, transaction=true, result="json-xstream")
public class ContactDeleteDS extends AppAbstractService {

	@Inject
	private ContactBO bo;

	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		String organiId = profile.getOrganiId();
		String uuid =  XParamUtils.getString("uuid", extParams);

		// Matching on uuid and organId together keeps one organization from deleting another's
		// contact by uuid.
		Query query = new QueryImpl();
		query.field("uuid").equal(uuid);
		query.field("organId").equal(organiId);
		
		SearchDTO dto = bo.search(query);
		
		if(dto.getTotal() > 0){
			// The remove call goes by uuid alone, so the organization match in the search above is
			// what limits deletion.
			if(StringUtils.hasLength(uuid)){
				bo.remove(uuid);
			}
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}else{
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}
		
		
	}
}
