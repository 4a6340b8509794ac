/*
 * Handles crm/deal/add by binding the posted Deal and setting its creation time and the current
 * principal. It stores the deal through DealBO only when the deal's organId equals the caller
 * profile's organization; otherwise the deal is returned without being saved. Unlike the contact
 * add, it writes no activity log and sets no modification fields.
 */
package icloud.crm.service.deal;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.DealBO;
import icloud.crm.model.deal.Deal;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_DEAL_ADD")
@XPortalDataService(roles="community", description="Deal - Add")
@XPortalPageRequest(uri = "crm/deal/add", inherit=true, transaction=true, result="json-xstream")
public class DealAddDS extends AppAbstractService {

	@Inject 
	private DealBO bo;
	
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile,AbstractBaseAction action, 
			Map<String, Object> extParams) throws WebOSBOException {
		
		
		String organiId = profile.getOrganiId();
		Deal deal = action.getModel(Deal.class);
		// The creation fields are applied before the organization check, so a rejected deal is
		// echoed back carrying them.
		deal.setCreatedAt(System.currentTimeMillis());
		deal.setCreatedByCode(SecurityUtil.getPrincipal());
		// A deal with a null or foreign organId fails this equality check and is not stored.
		if(organiId.equals(deal.getOrganId())) {
			bo.add(deal);
			return new ObjectWebDataservice(deal);
		}else{
			return new ObjectWebDataservice(deal);
		}
	}
}
