/*
 * Deletes one lead status record named by the uuid request parameter, but only after a search
 * scoped to both that uuid and the caller's organization finds a match, so a uuid held by another
 * organization is not removed. The response echoes the requested uuid as an identity object
 * whether or not anything was deleted.
 */
package icloud.crm.service.settings.lead_status;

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

import icloud.crm.bo.settings.LeadStatusInfoBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

/**
 * The lead service to delete lead status.
 */
@Named("ICLOUD_CRM_LEAD_STATUS_INFO_DELETE")
@XPortalDataService(description = "Lead Status Info - Delete", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lead-status-info/delete", result = "json-xstream", inherit = true, transaction = true)
public class LeadStatusInfoDeleteDS extends AppAbstractService {

	@Inject
	private LeadStatusInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		String uuid = XParamUtils.getString("uuid", params);
		// Both conditions sit in one query, so a positive total means the record exists and
		// belongs to the caller's organization.
		Query q = new QueryImpl()
				.field("uuid").equal(uuid)
				.field("organId").equal(orgId);
		SearchDTO dto = this.bo.search(q);
		if (dto.getTotal() > 0) {
			// Shiro's hasLength is false for null or empty text, so a blank uuid never reaches
			// remove even if the search counted rows.
			if (StringUtils.hasLength(uuid)) {
				bo.remove(uuid);
			}
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		} else {
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}

	}
}
