/*
 * Handles the program create request. It binds the posted Program, stamps the creation time and
 * the current principal, and stores the record only when its organId matches the caller's
 * organization. In both cases the bound model is returned as the JSON response.
 */
package icloud.crm.service.ems.program;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.ems.ProgramBO;
import icloud.crm.model.ems.Program;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_EMS_PROGRAM_CREATE")
@XPortalDataService(roles = { "community" }, description = "Program - Create")
@XPortalPageRequest(uri = "crm/ems/program/create", inherit = true, transaction = true, result = "json-xstream")
public class ProgramCreateDS extends AppAbstractService {

	// Injected business object that stores Program records.
	@Inject
	private ProgramBO bo;

	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> map) throws WebOSBOException {

		String organiId = profile.getOrganiId();

		// Every field here comes from the request binding, so organId is whatever the client sent,
		// and the check below compares it with the profile's organization.
		Program newModel = action.getModel(Program.class);

		// ## common field
		newModel.setCreatedAt(System.currentTimeMillis());
		// These stamps are set after binding, so any createdAt or createdByCode the client posted
		// is replaced before saving.
		newModel.setCreatedByCode(SecurityUtil.getPrincipal());

		if (organiId.equals(newModel.getOrganId())) {

			bo.add(newModel);
			return new ObjectWebDataservice(newModel);
		}

		// When the organization does not match, nothing is stored, yet the model is still
		// returned, so getting a model back does not by itself show it was saved.
		return new ObjectWebDataservice(newModel);
	}

}
