/*
 * Lists the leads of the caller's organisation, ordered by the "-createdAt" key and paged by limit
 * and offset. The list can be narrowed by exact uuid, code and converted flag. An empty uuid or
 * code and an absent converted flag add no filter. A null search result is replaced with an empty
 * SearchDTO, so the response always wraps a result object.
 */
package icloud.crm.service.lead;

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

import icloud.crm.bo.LeadBO;
import icloud.crm.model.lead.Lead;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_LEAD_LIST")
@XPortalDataService(roles = { "community" }, description = "Lead - List")
@XPortalPageRequest(uri = "crm/lead/list", inherit = true, result = "json-xstream")
public class LeadListDS extends AppAbstractService {

	@Inject
	private LeadBO bo;

	@SuppressWarnings("unchecked")
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> msg) throws WebOSBOException {

		String organiId = profile.getOrganiId();
		String uuid = XParamUtils.getString("uuid", msg, "");
		String code = XParamUtils.getString("code", msg, "");
		// Defaults to null rather than false, so omitting the parameter lists both converted and
		// unconverted leads.
		Boolean converted = XParamUtils.getBoolean("converted", msg, null);
		Integer limit = XParamUtils.getInteger("limit", msg, -1);
		Integer offset = XParamUtils.getInteger("offset", msg, 0);

		Query<Lead> query = new QueryImpl<Lead>();
		query.field("organId").equal(organiId);

		// Example: uuid empty, code "L1" and converted false filter on organId, code and converted
		// only.
		if (!uuid.equals("")) {
			query.field("uuid").equal(uuid);
		}

		if (!code.equals("")) {
			query.field("code").equal(code);
		}

		if (converted != null) {
			query.field("converted").equal(converted);
		}
		// When no limit or offset is sent, the defaults -1 and 0 are passed on unchanged.
		query.limit(limit);
		query.offset(offset);
		query.order("-createdAt");
		SearchDTO<Lead> result = bo.search(query);
		if (result == null) {
			result = new SearchDTO<Lead>();
		}
		return new ObjectWebDataservice(result);
	}
}
