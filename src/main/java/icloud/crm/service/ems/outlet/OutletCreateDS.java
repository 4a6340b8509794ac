/*
 * Creates an outlet record from the request model and stamps it with the current time in
 * milliseconds and the caller's principal. It saves the record through the injected outlet
 * business object only when the record's organization ID matches the caller's profile. Either way
 * the stamped model is returned as the JSON result.
 */
package icloud.crm.service.ems.outlet;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.ems.OutletBO;
import icloud.crm.model.ems.Outlet;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "ICLOUD_CRM_EMS_OUTLET_CREATE")
@XPortalDataService(roles = { "community" }, description = "Outlet - Create")
@XPortalPageRequest(uri = "crm/ems/outlet/create", inherit = true, transaction = true, result = "json-xstream")
public class OutletCreateDS extends AppAbstractService {

	@Inject
	private OutletBO		bo;

	@Override
	protected WebDataService service(SiteDataModel model, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		// The request is bound into an Outlet, and the creation stamps are set before the
		// organization check, so even an unsaved reply carries them.
		Outlet newDoc = action.getModel(Outlet.class);
		newDoc.setCreatedAt(System.currentTimeMillis());
		newDoc.setCreatedByCode(SecurityUtil.getPrincipal());

		// only persist documents belonging to the caller's organization
		if(organiId.equals(newDoc.getOrganId())) {

			bo.add(newDoc);

			return new ObjectWebDataservice(newDoc);
		}else {

			// A null or different organization ID on the submitted record lands here: nothing is
			// saved and no error is raised.
			return new ObjectWebDataservice(newDoc);
		}
	}

}
