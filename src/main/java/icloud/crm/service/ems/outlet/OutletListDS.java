/*
 * Lists outlets of the caller's organization, optionally narrowed by exact matches on uuid, code
 * and name taken from the request parameters. The query is always scoped to the profile's
 * organization ID, sorted by sortIndex and paged with limit and offset before it goes to the
 * outlet business object. The search result is returned as JSON.
 */
package icloud.crm.service.ems.outlet;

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

import icloud.crm.bo.ems.OutletBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "ICLOUD_CRM_EMS_OUTLET_LIST")
@XPortalDataService(roles = { "community" }, description = "Outlet - List")
@XPortalPageRequest(uri = "crm/ems/outlet/list", inherit = true, result = "json-xstream")
public class OutletListDS extends AppAbstractService {

	@Inject
	private OutletBO		bo;

	@Override
	protected WebDataService service(SiteDataModel model, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		//参数解析
		String uuid = XParamUtils.getString("uuid", params, "");
		String code = XParamUtils.getString("code", params, "");
		String name = XParamUtils.getString("name", params, "");

		// Without a limit parameter, -1 is passed to the query unchanged; offset defaults to 0, so
		// the first page starts at the first match.
		Integer limit = XParamUtils.getInteger("limit", params, -1);
		Integer offset = XParamUtils.getInteger("offset", params, 0);

		//Query Criteria	
		Query q = new QueryImpl();
		q.field("organId").equal(organiId);

		// An empty string marks an absent filter, so each criterion is added only when given; for
		// example, name "North" alone yields organId equal to the caller's organization and name
		// equal to "North".
		if(!uuid.equals("")) {
			q.field("uuid").equal(uuid);
		}
		if(!code.equals("")) {
			q.field("code").equal(code);
		}
		if(!name.equals("")) {
			q.field("name").equal(name);
		}

		q.order("sortIndex");
		q.limit(limit);
		q.offset(offset);

		SearchDTO searchResult = bo.search(q);
		// A null search result becomes an empty SearchDTO, so the reply always holds an object.
		if(searchResult == null)
			searchResult = new SearchDTO();

		return new ObjectWebDataservice(searchResult);

	}
}
