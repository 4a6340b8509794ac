/*
 * Creates an unqualified-reason-info record for the caller's organisation. It binds the posted
 * UnqualifiedReasonInfo model and rebuilds its reasons from the "reasonsStr" parameter through the
 * BO. It then stamps the creation time and user, and stores the record only when the model's
 * organId equals the organisation in the caller's profile. The populated model is returned as JSON
 * in both branches.
 */
package icloud.crm.service.settings.unqualified_reason;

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

import icloud.crm.bo.settings.UnqualifiedReasonInfoBO;
import icloud.crm.model.settings.lead.UnqualifiedReason;
import icloud.crm.model.settings.lead.UnqualifiedReasonInfo;
import icloud.crm.service.AppAbstractService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_UNQUALIFIED_REASON_INFO_ADD")
@XPortalDataService(roles = "community", description = "Unqualified Reason Info - Add")
@XPortalPageRequest(uri = "crm/settings/unqualified-reason-info/add", inherit = true, transaction = true, result = "json-xstream")
public class UnqualifiedReasonInfoAddDS extends AppAbstractService {
	/**
	 * Business object that parses the reasons string and persists the record.
	 */
	@Inject
	private UnqualifiedReasonInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		// Organisation of the logged-in user, which the submitted model must match before bo.add
		// runs.
		String organiId = profile.getOrganiId();

		UnqualifiedReasonInfo unqualifiedReasonInfo = action.getModel(UnqualifiedReasonInfo.class);

		String reasonsStr = XParamUtils.getString("reasonsStr", parameters);

		// The list holds UnqualifiedReason entries parsed from "reasonsStr"; setting it replaces
		// any reasons bound from the request.
		List<UnqualifiedReason> sourceList = bo.getUnqualifiedReasonList(reasonsStr);
		unqualifiedReasonInfo.setReasons(sourceList);

		// Epoch milliseconds and the current principal are set before the organisation check, so
		// an unsaved object returned below still carries them.
		unqualifiedReasonInfo.setCreatedAt(System.currentTimeMillis());
		unqualifiedReasonInfo.setCreatedByCode(SecurityUtil.getPrincipal());

		// Equality is tested from the profile side, so a null or different organId on the model
		// goes to the else branch.
		if (organiId.equals(unqualifiedReasonInfo.getOrganId())) {

			bo.add(unqualifiedReasonInfo);
		} else {
			// Organisation mismatch: nothing is stored and the populated model is returned as-is.
			return new ObjectWebDataservice(unqualifiedReasonInfo);
		}

		return new ObjectWebDataservice(unqualifiedReasonInfo);
	}
}
