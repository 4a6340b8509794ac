/*
 * Lists StudySubject records of the caller's organization, ordered by sortIndex and paged by limit
 * and offset. The organId condition from the customer profile is always added first, so optional
 * uuid, code and name parameters can only narrow results within that organization. Each non-empty
 * one adds an exact-match condition.
 */
package icloud.crm.service.ems.study_subject;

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

import icloud.crm.bo.ems.StudySubjectBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_EMS_STUDY_SUBJECT_LIST")
@XPortalDataService(roles = "community", description = "Study Subject - List")
@XPortalPageRequest(uri = "crm/ems/study-subject/list", inherit = true, result = "json-xstream")
public class StudySubjectListDS extends AppAbstractService {

	@Inject
	private StudySubjectBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteModel, SubFirmProfile customerProfile, AbstractBaseAction action, Map<String, Object> parameters) throws WebOSBOException {

		String organId = customerProfile.getOrganiId();
		// Absent parameters become empty strings, and the checks below skip a filter whose value
		// is empty.
		String uuid = XParamUtils.getString("uuid", parameters, "");
		String code = XParamUtils.getString("code", parameters, "");
		String name = XParamUtils.getString("name", parameters, "");

		// A missing limit is passed to the query as -1 unchanged; a missing offset starts at 0.
		Integer limit = XParamUtils.getInteger("limit", parameters, -1);
        Integer offset = XParamUtils.getInteger("offset", parameters, 0);

		Query query = new QueryImpl();
		query.field("organId").equal(organId);
		
		// For example, name=Math with no uuid or code gives two conditions: organId equal to the
		// profile's id and name equal to Math.
		if(!uuid.equals(""))
			query.field("uuid").equal(uuid);
		if(!code.equals(""))
			query.field("code").equal(code);
		if(!name.equals(""))
			query.field("name").equal(name);
		
		query.order("sortIndex");
		query.limit(limit);
		query.offset(offset);

		SearchDTO dto = bo.search(query);
		// An empty SearchDTO stands in for a null search result, so the response never wraps null.
		if(dto == null) { 
			dto = new SearchDTO();
		}
		
		return new ObjectWebDataservice(dto);
	}
}
