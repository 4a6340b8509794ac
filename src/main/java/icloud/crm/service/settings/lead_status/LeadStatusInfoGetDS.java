/*
 * Loads the lead status records of the caller's organization by searching on organId alone and
 * returns the search result as JSON. Unlike the add, update and delete routes, this route carries
 * no transaction flag.
 */
package icloud.crm.service.settings.lead_status;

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

import icloud.crm.bo.settings.LeadStatusInfoBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The lead service to load lead status.
 */
@Named("ICLOUD_CRM_SETTINGS_LEAD_STATUS_INFO_GET")
@XPortalDataService(description = "Lead Status Info - Get", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lead-status-info/get", result = "json-xstream", inherit = true)
public class LeadStatusInfoGetDS extends AppAbstractService {

	@Inject
	private LeadStatusInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		// The organization comes from the session profile, not from request parameters, so no
		// parameter changes which organization is listed.
		Query q = new QueryImpl()
				.field("organId").equal(orgId);
		SearchDTO dto =  this.bo.search(q);
		// A null search result is replaced by an empty SearchDTO so the client receives an object
		// rather than null.
		if (dto == null) {
			dto = new SearchDTO();
		}
		return new ObjectWebDataservice(dto);
	}
}
