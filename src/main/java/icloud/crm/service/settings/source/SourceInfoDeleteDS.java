/*
 * Deletes one source-info record by uuid. It first runs a search that filters on that uuid and on
 * the caller's organisation, and removes the record only when the search reports at least one
 * match. A uuid belonging to another organisation therefore gives a zero total and nothing is
 * removed. The response is an IdentityDTO holding the requested uuid in every case.
 */
package icloud.crm.service.settings.source;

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

import icloud.crm.bo.settings.SourceInfoBO;
import icloud.crm.model.settings.lead.SourceInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SOURCE_INFO_DELETE")
@XPortalDataService(roles = "community", description = "Source Info - Delete")
@XPortalPageRequest(uri = "crm/settings/source-info/delete", inherit = true, transaction = true, result = "json-xstream")
public class SourceInfoDeleteDS extends AppAbstractService {
	@Inject
	private SourceInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		// Taken straight from the request parameters; it can be null or empty, which the hasLength
		// check below handles before removal.
		String uuid = XParamUtils.getString("uuid", parameters);

		// Both equality conditions go on one query, so the count reflects records matching this
		// uuid within the caller's organisation.
		final Query<SourceInfo> q = new QueryImpl<SourceInfo>();
		q.field("uuid").equal(uuid);
		q.field("organId").equal(organiId);

		final SearchDTO result = bo.search(q);

		// A total above zero means the uuid was found in the caller's organisation; for example,
		// another organisation's uuid yields 0 and skips removal.
		if (result.getTotal() > 0) {
			// hasLength is false for null and "", so remove is only ever called with a non-empty
			// uuid.
			if (StringUtils.hasLength(uuid)) {
				bo.remove(uuid);
			}
			// The same identity is returned whether or not a record was removed, so the client
			// receives the uuid it sent.
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		} else {
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}
	}
}
