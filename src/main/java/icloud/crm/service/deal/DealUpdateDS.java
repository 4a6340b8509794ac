/*
 * Handles crm/deal/update by binding the posted Deal and setting its modification time and
 * principal. It calls DealBO.update only when three things hold: the deal's organId matches the
 * caller's, its uuid is non-empty, and a search finds that uuid within the organization. The bound
 * deal is returned in all cases, whether or not it was saved.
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
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.DealBO;
import icloud.crm.model.deal.Deal;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_DEAL_UPDATE")
@XPortalDataService(roles="community", description="Deal - Update")
@XPortalPageRequest(uri = "crm/deal/update", inherit=true, transaction=true, result="json-xstream")
public class DealUpdateDS extends AppAbstractService {

	@Inject
	private DealBO bo;
	
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		String organiId = profile.getOrganiId();
		Deal deal = action.getModel(Deal.class);
		// These values are set before the checks, so the echoed deal carries new modification
		// values even when nothing was written.
		deal.setModifiedAt(System.currentTimeMillis());
		deal.setModifiedByCode(SecurityUtil.getPrincipal());
		if(organiId.equals(deal.getOrganId())) {
			// Without a uuid there is nothing to match, so the request neither updates nor
			// inserts.
			if(StringUtils.hasLength(deal.getUuid())){
				Query query = new QueryImpl();
				query.field("uuid").equal(deal.getUuid());
				query.field("organId").equal(organiId);
				SearchDTO dto = bo.search(query);
				// Both the null check and a positive total must hold; a search that matches
				// nothing leaves the stored deal unchanged.
				if(dto != null && dto.getTotal() > 0){
					bo.update(deal.getUuid(), deal);
				}
			}
			return new ObjectWebDataservice(deal);
		}else{
			return new ObjectWebDataservice(deal);
		}
	}
}
