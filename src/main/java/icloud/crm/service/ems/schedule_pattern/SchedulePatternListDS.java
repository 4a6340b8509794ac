/*
 * Lists the schedule patterns of the caller's organization. Optional exact filters on uuid, code
 * and name narrow the results, which are sorted by sortIndex and paged by limit and offset. The
 * organization always comes from the profile, and a null search result is turned into an empty
 * SearchDTO, so the response always holds a result object.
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
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.ems.SchedulePatternBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_EMS_SCHEDULE_PATTERN_LIST")
@XPortalDataService(roles = { "community" }, description = "Schedule Pattern - List")
@XPortalPageRequest(uri = "crm/ems/schedule-pattern/list", inherit = true, result = "json-xstream")
public class SchedulePatternListDS extends AppAbstractService {

	@Inject
	private SchedulePatternBO bo;

	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> map) throws WebOSBOException {

		// ## common field
		String organiId = profile.getOrganiId();

		// Empty-string defaults mark parameters that were not given. Only non-empty values add a
		// filter, and the filters that are added combine, so all of them must match.
		String uuid = XParamUtils.getString("uuid", map, "");
		String code = XParamUtils.getString("code", map, "");
		String name = XParamUtils.getString("name", map, "");
		// If the request omits paging, limit -1 and offset 0 go to the query unchanged.
		Integer limit = XParamUtils.getInteger("limit", map, -1);
		Integer offset = XParamUtils.getInteger("offset", map, 0);

		Query query = new QueryImpl();
		// The profile's organization is always required, so no parameter can widen the search to
		// other organizations.
		query.field("organId").equal(organiId);
		if (!uuid.equals("")) {
			query.field("uuid").equal(uuid);
		}
		if (!code.equals("")) {
			query.field("code").equal(code);
		}
		if (!name.equals("")) {
			query.field("name").equal(name);
		}
		// Sorting by sortIndex fixes the order that offset steps through; for example, limit 5
		// with offset 10 asks for the third page of five.
		query.order("sortIndex");
		query.limit(limit);
		query.offset(offset);

		SearchDTO dto = bo.search(query);
		// The fallback gives clients an empty SearchDTO instead of null when the search returns
		// nothing.
		if (null == dto)
			dto = new SearchDTO();
		return new ObjectWebDataservice(dto);
	}

}
