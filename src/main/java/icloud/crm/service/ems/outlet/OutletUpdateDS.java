/*
 * Updates an existing outlet from the request model after two organization checks. The submitted
 * organization ID must match the caller's profile, and a stored record with the submitted uuid
 * must exist in that organization. Modification time and principal are stamped first, and the
 * stamped model is returned as JSON whether or not anything was written.
 */
package icloud.crm.service.ems.outlet;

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

import icloud.crm.bo.ems.OutletBO;
import icloud.crm.model.ems.Outlet;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named(value = "ICLOUD_CRM_EMS_OUTLET_UPDATE")
@XPortalDataService(roles = { "community" }, description = "Outlet - Update")
@XPortalPageRequest(uri = "crm/ems/outlet/update", inherit = true, transaction = true, result = "json-xstream")
public class OutletUpdateDS extends AppAbstractService {
	@Inject
	private OutletBO		bo;
	@Override
	protected WebDataService service(SiteDataModel model, SubFirmProfile profile, AbstractBaseAction action, Map<String, Object> params) throws WebOSBOException {
		String organiId = profile.getOrganiId();

		Outlet outlet = action.getModel(Outlet.class);
		outlet.setModifiedAt(System.currentTimeMillis());
		outlet.setModifiedByCode(SecurityUtil.getPrincipal());

		// only update documents belonging to the caller's organization
		if(organiId.equals(outlet.getOrganId())) {

			// With no uuid there is nothing to match, so the update is skipped; hasLength treats
			// null and the empty string alike.
			if(StringUtils.hasLength(outlet.getUuid())) {
				// the stored document must belong to the caller's organization as well
				Query query = new QueryImpl();
				query.field("uuid").equal(outlet.getUuid());
				query.field("organId").equal(organiId);
				SearchDTO dto = bo.search(query);
				// A total above zero means a record with this uuid exists under the caller's
				// organization; only then is the submitted model passed to update, keyed by that
				// uuid.
				if(dto != null && dto.getTotal() > 0) {
					bo.update(outlet.getUuid(), outlet);
				}
			}

			return new ObjectWebDataservice(outlet);
		}else {

			// Reached when the submitted organization ID is null or differs from the caller's;
			// nothing is written and no error is raised.
			return new ObjectWebDataservice(outlet);
		}
	}
}
