/*
 * Handles crm/deal/delete by reading the uuid parameter and searching DealBO for a deal with that
 * uuid in the caller's organization. It removes the deal only when the search finds one. The
 * response always echoes the requested uuid in an IdentityDTO, so a successful delete and a miss
 * look the same to the caller.
 */
package icloud.crm.service.deal;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.data.IdentityDTO;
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

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_DEAL_DELETE")
@XPortalDataService(roles="community", description="Deal - Delete")
@XPortalPageRequest(uri = "crm/deal/delete", inherit=true, transaction=true, result="json-xstream")
public class DealDeleteDS extends AppAbstractService {

	@Inject
	private DealBO bo;
	
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		String organiId = profile.getOrganiId();
		String uuid =  XParamUtils.getString("uuid", extParams);
	
		// Scoping the search to both uuid and organId keeps a caller from deleting another
		// organization's deal.
		Query query = new QueryImpl();
		query.field("uuid").equal(uuid);
		query.field("organId").equal(organiId);
		
		SearchDTO dto = bo.search(query);
		
		if(dto.getTotal() > 0){
			// The remove call itself uses only the uuid, so the organization match above is what
			// limits deletion.
			if(StringUtils.hasLength(uuid)){
				bo.remove(uuid);
			}
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}else{
			return new ObjectWebDataservice(new IdentityDTO(uuid));
		}
		
	}
}
