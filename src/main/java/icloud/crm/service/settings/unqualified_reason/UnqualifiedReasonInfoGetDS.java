/*
 * Lists every unqualified-reason-info record of the caller's organisation. It builds a query
 * filtered only on organId from the profile, runs it through the BO and returns the SearchDTO as
 * JSON. Its page request sets no transaction, unlike the add, update and delete endpoints for
 * these records.
 */
package icloud.crm.service.settings.unqualified_reason;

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

import icloud.crm.bo.settings.UnqualifiedReasonInfoBO;
import icloud.crm.model.settings.lead.UnqualifiedReasonInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_UNQUALIFIED_REASON_INFO_GET")
@XPortalDataService(roles = "community", description = "Unqualified Reason Info - Get")
@XPortalPageRequest(uri = "crm/settings/unqualified-reason-info/get", inherit = true, result = "json-xstream")
public class UnqualifiedReasonInfoGetDS extends AppAbstractService {
	@Inject
	private UnqualifiedReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		final Query<UnqualifiedReasonInfo> q = new QueryImpl<UnqualifiedReasonInfo>();
		// The organisation from the profile is the only filter; paging and ordering are not set
		// here.
		q.field("organId").equal(organiId);

		SearchDTO dto = bo.search(q);

		// A null search result is replaced with an empty SearchDTO, so the client always receives
		// an object.
		if (dto == null) {
			dto = new SearchDTO();
		}

		return new ObjectWebDataservice(dto);
	}
}
