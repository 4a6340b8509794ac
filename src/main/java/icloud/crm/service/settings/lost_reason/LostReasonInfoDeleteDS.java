/*
 * Removes one lost reason record named by the uuid request parameter, after first confirming
 * through a search on that uuid together with the caller's organization that the record exists and
 * belongs to it. Whatever the outcome, the response is an identity object carrying the requested
 * uuid, so clients cannot tell a deletion from a no-op by the body.
 */
package icloud.crm.service.settings.lost_reason;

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

import icloud.crm.bo.settings.LostReasonInfoBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

/**
 * The lost reason service to delete lost reason.
 */
@Named("ICLOUD_CRM_LOST_REASON_INFO_DELETE")
@XPortalDataService(description = "Lost Reason Info - Delete", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lost-reason-info/delete", result = "json-xstream", inherit = true, transaction = true)
public class LostReasonInfoDeleteDS extends AppAbstractService {

	@Inject
	private LostReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		String uuid = XParamUtils.getString("uuid", params);
		// Scoping the query by organId means a uuid from another organization gives a zero total
		// and is left in place.
		Query q = new QueryImpl()
				.field("uuid").equal(uuid)
				.field("organId").equal(orgId);
		SearchDTO dto = this.bo.search(q);
		if (dto.getTotal() > 0) {
			// Blank or null uuids are filtered here because hasLength returns false for both.
			if (StringUtils.hasLength(uuid)) {
				bo.remove(uuid);
			}
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		} else {
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}

	}
}
