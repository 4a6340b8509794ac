/*
 * Updates an existing lead status record from the bound request model after rebuilding its
 * statuses from the statusesStr parameter and stamping the modification time and the current
 * principal. The write happens only when three checks pass in order: the model's organ id equals
 * the caller's organization, the model carries a non-empty uuid, and a search on that uuid and
 * organization finds a record. The stamped model is returned in every case, including when no
 * update was made.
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
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.LeadStatusInfoBO;
import icloud.crm.model.settings.lead.LeadStatusInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

/**
 * The lead service to update the existing lead status.
 */
@Named("ICLOUD_CRM_SETTINGS_LEAD_STATUS_INFO_UPDATE")
@XPortalDataService(description = "Lead Status Info - Update", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lead-status-info/update", result = "json-xstream", inherit = true, transaction = true)
public class LeadStatusInfoUpdateDS extends AppAbstractService {

	@Inject
	private LeadStatusInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		LeadStatusInfo leadStatusInfo = action.getModel(LeadStatusInfo.class);
		leadStatusInfo.setStatuses(this.bo.getLeadStatuses(XParamUtils.getString("statusesStr", params)));
		// The audit fields are set before the checks, so the returned object shows them even when
		// nothing was stored.
		leadStatusInfo.setModifiedAt(System.currentTimeMillis());
		leadStatusInfo.setModifiedByCode(SecurityUtil.getPrincipal());
		if (orgId.equals(leadStatusInfo.getOrganId())) {
			if (StringUtils.hasLength(leadStatusInfo.getUuid())) {
				Query q = new QueryImpl()
						.field("uuid").equal(leadStatusInfo.getUuid())
						.field("organId").equal(orgId);
				SearchDTO existing = this.bo.search(q);
				// The null check guards the total lookup; a zero total means the uuid is unknown
				// or belongs to another organization, and the update is skipped.
				if (existing != null && existing.getTotal() > 0) {
					this.bo.update(leadStatusInfo.getUuid(), leadStatusInfo);
				}
			}
			return new ObjectWebDataservice(leadStatusInfo);
		} else {
			return new ObjectWebDataservice(leadStatusInfo);
		}

	}
}
