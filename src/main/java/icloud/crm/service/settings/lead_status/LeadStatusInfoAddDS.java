/*
 * Handles the add request for a lead status record: it binds the request model, replaces its
 * statuses with the list the business object builds from the statusesStr parameter, and stores the
 * record only when the model's organ id matches the caller's organization. The record is returned
 * as JSON in both cases, so the response alone does not show whether it was saved.
 */
package icloud.crm.service.settings.lead_status;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.XParamUtils;

import icloud.crm.bo.settings.LeadStatusInfoBO;
import icloud.crm.model.settings.lead.LeadStatusInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The lead service to add lead status.
 */
@Named("ICLOUD_CRM_SETTINGS_LEAD_STATUS_INFO_ADD")
@XPortalDataService(description = "Lead Status Info - Add", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lead-status-info/add", result = "json-xstream", inherit = true, transaction = true)
public class LeadStatusInfoAddDS extends AppAbstractService {

	/**
	 * Business object that turns the statuses text into a list and stores the record.
	 */
	@Inject
	private LeadStatusInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		LeadStatusInfo leadStatusInfo = action.getModel(LeadStatusInfo.class);
		leadStatusInfo.setStatuses(this.bo.getLeadStatuses(XParamUtils.getString("statusesStr", params)));
		// A null organ id on the model makes equals return false, so nothing is stored and the
		// unsaved model is returned.
		if (orgId.equals(leadStatusInfo.getOrganId())) {
			this.bo.add(leadStatusInfo);
			return new ObjectWebDataservice(leadStatusInfo);
		} else {
			return new ObjectWebDataservice(leadStatusInfo);
		}

	}
}
