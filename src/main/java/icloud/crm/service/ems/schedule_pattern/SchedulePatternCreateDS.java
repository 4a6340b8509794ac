/*
 * Creates a schedule pattern. It binds the posted SchedulePattern and replaces its details with
 * what the business object builds from the detailsStr request parameter. It then stamps the
 * creation time and principal, and stores the pattern only when its organId equals the caller's
 * organization. The bound model, with its generated details, is returned in both cases.
 */
package icloud.crm.service.ems.schedule_pattern;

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

import icloud.crm.bo.ems.SchedulePatternBO;
import icloud.crm.model.ems.SchedulePattern;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_EMS_SCHEDULE_PATTERN_CREATE")
@XPortalDataService(roles = { "community" }, description = "Schedule Pattern - Create")
@XPortalPageRequest(uri = "crm/ems/schedule-pattern/create", inherit = true, transaction = true, result = "json-xstream")
public class SchedulePatternCreateDS extends AppAbstractService {

	@Inject
	private SchedulePatternBO bo;

	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> map) throws WebOSBOException {

		// ## common field
		String organiId = profile.getOrganiId();

		SchedulePattern newModel = action.getModel(SchedulePattern.class);
		// The details are not taken from the bound model but built from the raw detailsStr value.
		// This happens before the organization check, so it also runs when nothing is saved.
		newModel.setDetails(bo.generateSchedulePatternDetails(XParamUtils.getString("detailsStr", map)));

		newModel.setCreatedAt(System.currentTimeMillis());
		// These are server-side stamps, so any creation fields the client posted are overwritten.
		newModel.setCreatedByCode(SecurityUtil.getPrincipal());

		if (organiId.equals(newModel.getOrganId())) {

			bo.add(newModel);
			return new ObjectWebDataservice(newModel);
		}

		// When the organization does not match, no add happens, but the model is returned just as
		// on success.
		return new ObjectWebDataservice(newModel);
	}

}
