/*
 * Creates a facility record from the request model and stamps it with the current time in
 * milliseconds and the caller's principal. It saves the record through the injected facility
 * business object only when the record's organization ID matches the caller's profile. Either way
 * the stamped model is returned as the JSON result.
 */
package icloud.crm.service.ems.facility;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.ems.FacilityBO;
import icloud.crm.model.ems.Facility;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named(value = "ICLOUD_CRM_EMS_FACILITY_CREATE")
@XPortalDataService(roles = { "community" }, description = "Facility - Create")
@XPortalPageRequest(uri = "crm/ems/facility/create", inherit = true, transaction = true, result = "json-xstream")
public class FacilityCreateDS extends AppAbstractService {

	@Inject
	private FacilityBO		bo;

	@Override
	protected WebDataService service(SiteDataModel model, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		// The request is bound into a Facility, and the creation stamps are set before the
		// organization check, so even an unsaved reply carries them.
		Facility newDoc = action.getModel(Facility.class);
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
