/*
 * Updates a schedule pattern. It binds the posted SchedulePattern, rebuilds its details from the
 * detailsStr parameter through the business object, and stamps the modification time and
 * principal. The stored record is overwritten only when the posted organId equals the caller's
 * organization and a search on uuid plus organId finds an existing record. The bound model, with
 * its rebuilt details, is returned whether or not the update ran.
 */
package icloud.crm.service.ems.schedule_pattern;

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

import icloud.crm.bo.ems.SchedulePatternBO;
import icloud.crm.model.ems.SchedulePattern;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_EMS_SCHEDULE_PATTERN_UPDATE")
@XPortalDataService(roles = { "community" }, description = "Schedule Pattern - Update")
@XPortalPageRequest(uri = "crm/ems/schedule-pattern/update", inherit = true, transaction = true, result = "json-xstream")
public class SchedulePatternUpdateDS extends AppAbstractService {

	@Inject
	private SchedulePatternBO bo;

	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> map) throws WebOSBOException {

		// ## common field
		String organiId = profile.getOrganiId();

		SchedulePattern newModel = action.getModel(SchedulePattern.class);
		// The details are always rebuilt from detailsStr, so any details bound from the request
		// are replaced before the model is stored or returned.
		newModel.setDetails(bo.generateSchedulePatternDetails(XParamUtils.getString("detailsStr", map)));

		newModel.setModifiedAt(System.currentTimeMillis());
		// These are set after binding, so client-supplied modifiedAt and modifiedByCode values are
		// overwritten.
		newModel.setModifiedByCode(SecurityUtil.getPrincipal());

		if (organiId.equals(newModel.getOrganId())) {

			// Without a non-empty uuid there is no record to match, so the search and update are
			// skipped.
			if (StringUtils.hasLength(newModel.getUuid())) {
				// the stored document must belong to the caller's organization as well
				Query query = new QueryImpl();
				query.field("uuid").equal(newModel.getUuid());
				// Filtering on the caller's organization as well as the uuid means a uuid
				// belonging to another organization finds nothing.
				query.field("organId").equal(organiId);
				SearchDTO dto = bo.search(query);
				// The update runs only when the search returns a result with a total above zero; a
				// null result or a zero total leaves the stored record unchanged.
				if (dto != null && dto.getTotal() > 0) {
					bo.update(newModel.getUuid(), newModel);
				}
			}

			return new ObjectWebDataservice(newModel);
		}

		// On an organization mismatch the model is still returned, the same as in the matching
		// case, so callers cannot tell the two apart from the response.
		return new ObjectWebDataservice(newModel);
	}

}
