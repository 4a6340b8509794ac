/*
 * Creates a source-info record for the caller's organisation. It binds the posted SourceInfo model
 * and rebuilds its source list from the "sourcesStr" parameter through the BO. It then stamps the
 * creation time and user, and stores the record only when the model's organId equals the
 * organisation in the caller's profile. The populated model is returned as JSON in both branches.
 */
package icloud.crm.service.settings.source;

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

import icloud.crm.bo.settings.SourceInfoBO;
import icloud.crm.model.settings.lead.Source;
import icloud.crm.model.settings.lead.SourceInfo;
import icloud.crm.service.AppAbstractService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_SOURCE_INFO_ADD")
@XPortalDataService(roles = "community", description = "Source Info - Add")
@XPortalPageRequest(uri = "crm/settings/source-info/add", inherit = true, transaction = true, result = "json-xstream")
public class SourceInfoAddDS extends AppAbstractService {
	/**
	 * Business object used here both to parse the sources string into Source entries and to
	 * persist the record.
	 */
	@Inject
	private SourceInfoBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> parameters) throws WebOSBOException {
		// Organisation of the logged-in user; the submitted model must name this same organisation
		// before anything is stored.
		String organiId = profile.getOrganiId();
		
		SourceInfo sourceInfo = action.getModel(SourceInfo.class);

		String sourcesStr = XParamUtils.getString("sourcesStr", parameters);

		// The parsed list replaces any sources bound onto the model from the request, so
		// "sourcesStr" is what decides the stored sources.
		List<Source> sourceList = bo.getSourceList(sourcesStr);
		sourceInfo.setSources(sourceList);

		// Epoch milliseconds and the current principal are set before the organisation check, so
		// even the unsaved object returned below carries them.
		sourceInfo.setCreatedAt(System.currentTimeMillis());
		sourceInfo.setCreatedByCode(SecurityUtil.getPrincipal());

		// Equality is tested from the profile side, so a model whose organId is null or differs
		// takes the else branch.
		if (organiId.equals(sourceInfo.getOrganId())) {
			
			bo.add(sourceInfo);
		} else {
			// Organisation mismatch: bo.add is skipped and the model is echoed back unchanged from
			// the steps above.
			return new ObjectWebDataservice(sourceInfo);
		}

		return new ObjectWebDataservice(sourceInfo);
	}
}
