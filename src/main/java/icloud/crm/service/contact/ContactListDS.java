/*
 * Handles crm/contact/list by building a query that is always scoped to the caller's organization.
 * It adds an equality filter for each non-empty optional parameter (uuid, name, type, companyId,
 * companyName), then applies paging and ordering. The ContactBO search result is returned for JSON
 * output.
 */
package icloud.crm.service.contact;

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

import icloud.crm.bo.ContactBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_CONTACT_LIST")
@XPortalDataService(roles="community", description="Contact - List")
@XPortalPageRequest(uri = "crm/contact/list", inherit=true, result="json-xstream")
public class ContactListDS extends AppAbstractService {
	
	@Inject 
	private ContactBO bo;
	
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		String organiId = profile.getOrganiId();
		
		// Each filter defaults to the empty string, which the checks below treat as absent. For
		// example, name=Ann with nothing else yields a query on organId and name only.
		String uuid = XParamUtils.getString("uuid", extParams, "");
		String name = XParamUtils.getString("name", extParams, "");
		String type = XParamUtils.getString("type", extParams, "");
		String companyId = XParamUtils.getString("companyId", extParams, "");
		String companyName = XParamUtils.getString("companyName", extParams, "");
		
		// When the parameters are missing, the defaults limit -1 and offset 0 are passed to the
		// query unchanged.
		Integer limit    = XParamUtils.getInteger("limit", extParams, -1);
        Integer offset = XParamUtils.getInteger("offset", extParams, 0);
		
		Query query = new QueryImpl();

		// The organization filter is added unconditionally, so no combination of parameters widens
		// the results beyond the caller's organization.
		query.field("organId").equal(organiId);
		if(!uuid.equals("")) {
            query.field("uuid").equal(uuid);
        }
        if(!name.equals("")) {
            query.field("name").equal(name);
        }
        if(!type.equals("")) {
            query.field("type").equal(type);
        }
        if(!companyId.equals("")) {
            query.field("companyId").equal(companyId);
        }
        if(!companyName.equals("")) {
            query.field("companyName").equal(companyName);
        }
        
        query.limit(limit);
        query.offset(offset);
        // The results are ordered on the createdAt field through the order string "-createdAt".
        query.order("-createdAt");
        
        SearchDTO dto = bo.search(query);
        // A null search result is replaced with an empty SearchDTO, so the response never wraps
        // null.
        if(dto == null) {
            dto = new SearchDTO();
        }
		return new ObjectWebDataservice(dto);
	}
	
}
