/*
 * Lists every source-info record of the caller's organisation. It builds a query whose only filter
 * is organId taken from the profile, runs it through the BO and returns the SearchDTO as JSON.
 * Unlike the add, update and delete endpoints, its page request sets no transaction.
 */
package icloud.crm.service.settings.source;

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

import icloud.crm.bo.settings.SourceInfoBO;
import icloud.crm.model.settings.lead.SourceInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_SOURCE_INFO_GET")
@XPortalDataService(roles = "community", description = "Source Info - Get")
@XPortalPageRequest(uri = "crm/settings/source-info/get", inherit = true, result = "json-xstream")
public class SourceInfoGetDS extends AppAbstractService {
	@Inject
	private SourceInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		final Query<SourceInfo> q = new QueryImpl<SourceInfo>();
		// The organisation filter is the only condition; no paging or ordering is set here.
		q.field("organId").equal(organiId);

		SearchDTO dto = bo.search(q);

		// A null search result becomes an empty SearchDTO, so the response always wraps an object
		// rather than null.
		if (dto == null) {
			dto = new SearchDTO();
		}

		return new ObjectWebDataservice(dto);
	}
}
