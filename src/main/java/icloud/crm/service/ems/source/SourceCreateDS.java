/*
 * Handles a create request for a Source. The model bound from the request is stamped with the
 * current time in milliseconds and the caller's principal. It is stored through the business
 * object only when its organId equals the organization of the calling customer profile. The
 * stamped model is returned in every case, so the response alone does not show whether anything
 * was saved.
 */
package icloud.crm.service.ems.source;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.ems.SourceBO;
import icloud.crm.model.ems.Source;
import icloud.crm.service.AppAbstractService;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_EMS_SOURCE_CREATE")
@XPortalDataService(roles = "community", description = "Source - Create")
@XPortalPageRequest(uri = "crm/ems/source/create", inherit = true, transaction = true, result = "json-xstream")
public class SourceCreateDS extends AppAbstractService {

	@Inject
	private SourceBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteModel, SubFirmProfile customerProfile, AbstractBaseAction action, Map<String, Object> parameters) throws WebOSBOException {
		String organId = customerProfile.getOrganiId();
		Source source = action.getModel(Source.class);
		source.setCreatedAt((new Date()).getTime());
		source.setCreatedByCode(SecurityUtil.getPrincipal());		
                // The equals call is made on the profile's id, so a request model whose organId is
                // null or different is simply not added.
                if(organId.equals(source.getOrganId())) {                   
                    bo.add(source);
		}
		return new ObjectWebDataservice(source);
	}
}
