/*
 * Deletes a lead by uuid, but only when a lead with that uuid exists in the caller's organisation.
 * It then removes the organisation's E_LEAD activity log entries owned by that lead. The response
 * wraps the requested uuid in an IdentityDTO whether or not anything was removed.
 */
package icloud.crm.service.lead;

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

import icloud.crm.bo.LeadBO;
import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.common.ActivityLog;
import icloud.crm.model.lead.Lead;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_LEAD_DELETE")
@XPortalDataService(roles = { "community" }, description = "Lead - Delete")
@XPortalPageRequest(uri = "crm/lead/delete", inherit = true, transaction = true, result = "json-xstream")
public class LeadDeleteDS extends AppAbstractService {

	@Inject
	private LeadBO bo;
	@Inject
	private ActivityLogBO activityLogBO;

	@SuppressWarnings("unchecked")
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> msg) throws WebOSBOException {

		String organiId = profile.getOrganiId();
		String uuid = XParamUtils.getString("uuid", msg);
		IdentityDTO dto = new IdentityDTO(uuid);

		// Check first
		Query<Lead> query = new QueryImpl<Lead>();
		// Filtering on organId as well keeps a uuid from another organisation from matching, so
		// such a lead is not removed.
		query.field("uuid").equal(uuid);
		query.field("organId").equal(organiId);

		if (bo.search(query).getTotal() > 0) {

			// This is checked after the search; with an empty or null uuid nothing is removed even
			// if the query matched.
			if (StringUtils.hasLength(uuid)) {
				bo.remove(uuid);

				// Remove log
				QueryImpl<ActivityLog> impl = new QueryImpl<ActivityLog>();
				impl.field("organId").equal(organiId);
				impl.field("ownerType").equal("E_LEAD");
				impl.field("ownerId").equal(uuid);
				activityLogBO.remove(impl);

			}

			return new ObjectWebDataservice(dto);
		}
		return new ObjectWebDataservice(dto);
	}
}
