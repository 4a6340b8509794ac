/*
 * Adds a lost reason record: the bound request model gets its reasons list from the business
 * object's parsing of the reasonsStr parameter, a creation time in epoch milliseconds and the
 * current principal as creator. It is stored only when its organ id equals the caller's
 * organization. The model is returned as JSON either way, so a mismatched organization yields the
 * stamped but unsaved object.
 */
package icloud.crm.service.settings.lost_reason;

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

import icloud.crm.bo.settings.LostReasonInfoBO;
import icloud.crm.model.settings.deal.LostReasonInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The lost reason service to add new lost reason.
 */
@Named("ICLOUD_CRM_SETTINGS_LOST_REASON_INFO_ADD")
@XPortalDataService(description = "Lost Reason Info - Add", roles = "community")
@XPortalPageRequest(uri = "crm/settings/lost-reason-info/add", result = "json-xstream", inherit = true, transaction = true)
public class LostReasonInfoAddDS extends AppAbstractService {

	/**
	 * Business object that parses the reasons text and persists records.
	 */
	@Inject
	private LostReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params)
			throws WebOSBOException {
		String orgId = profile.getOrganiId();
		LostReasonInfo lostReasonInfo = action.getModel(LostReasonInfo.class);
		lostReasonInfo.setReasons(this.bo.getLostReasonList(XParamUtils.getString("reasonsStr", params)));
		lostReasonInfo.setCreatedAt(System.currentTimeMillis());
		lostReasonInfo.setCreatedByCode(SecurityUtil.getPrincipal());
		// A null organ id on the model makes equals return false, so the record is not stored.
		if (orgId.equals(lostReasonInfo.getOrganId())) {
			this.bo.add(lostReasonInfo);
			return new ObjectWebDataservice(lostReasonInfo);
		} else {
			return new ObjectWebDataservice(lostReasonInfo);
		}

	}
}
