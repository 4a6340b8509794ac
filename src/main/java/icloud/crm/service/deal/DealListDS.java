/*
 * Handles crm/deal/list by restricting the query to the caller's organization in every case. It
 * adds equality filters for uuid, code and name when those parameters are non-empty, applies limit
 * and offset, and returns the DealBO search result wrapped for JSON output.
 */
package icloud.crm.service.deal;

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

import icloud.crm.bo.DealBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_DEAL_LIST")
@XPortalDataService(roles="community", description="Deal - List")
@XPortalPageRequest(uri = "crm/deal/list", inherit=true, result="json-xstream")
public class DealListDS extends AppAbstractService {

	@Inject 
	private DealBO bo;
	
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		
		String organiId = profile.getOrganiId();
		
		// Empty-string defaults mark a filter as absent. For instance, code=D1 alone produces a
		// query on organId and code.
		String uuid = XParamUtils.getString("uuid", extParams, "");
		String code = XParamUtils.getString("code", extParams, "");
		String name = XParamUtils.getString("name", extParams, "");
		
		// Missing paging parameters fall back to limit -1 and offset 0, which are passed to the
		// query as is.
		Integer limit    = XParamUtils.getInteger("limit", extParams, -1);
        Integer offset = XParamUtils.getInteger("offset", extParams, 0);
		
		Query query = new QueryImpl();

		// The organization filter is added regardless of the other parameters, so results never
		// leave the caller's organization.
		query.field("organId").equal(organiId);
		if(!uuid.equals("")) {
            query.field("uuid").equal(uuid);
        }
        if(!code.equals("")) {
            query.field("code").equal(code);
        }
        if(!name.equals("")) {
            query.field("name").equal(name);
        }
        
        
        // No ordering is set here, unlike the contact list, so the results come back in whatever
        // order the search returns.
        query.limit(limit);
        query.offset(offset);
        
        SearchDTO dto = bo.search(query);
        // A null result becomes an empty SearchDTO, so the response never wraps null.
        if(dto == null) {
            dto = new SearchDTO();
        }
		return new ObjectWebDataservice(dto);
	}
}
