/*
 * Returns the lost reason records the business object finds for the caller's organization, wrapped
 * as a search result and serialized to JSON. The organization comes from the session profile, so
 * no request parameter affects what is listed.
 */
package icloud.crm.service.settings.lost_reason;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.LostReasonInfoBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The lost reason service to load lost reasons.
 */
@Named("ICLOUD_CRM_SETTINGS_LOST_REASON_INFO_GET")
@XPortalDataService(description = "Lost Reason Info - Get", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lost-reason-info/get", result = "json-xstream", inherit = true)
public class LostReasonInfoGetDS extends AppAbstractService {

	/**
	 * Injected business object whose search runs the organization query.
	 */
	@Inject
	private LostReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		Query q = new QueryImpl()
				.field("organId").equal(orgId);
		SearchDTO dto =  this.bo.search(q);
		// Replacing a null result with an empty SearchDTO keeps the JSON response an object
		// instead of null.
		if (dto == null) {
			dto = new SearchDTO();
		}
		return new ObjectWebDataservice(dto);
	}
}
