/*
 * Creates a sales organisational unit. The request body is bound to a SalesOrgUnit and handed to
 * SalesOrgUnitBO.add only when its organId equals the caller's organisation from the profile.
 * Unlike the product add service, this one sets no creation timestamp or creator. The bound model
 * is returned as the JSON response in both branches.
 */
package icloud.crm.service.settings.sales_orgunit;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;

import icloud.crm.bo.settings.SalesOrgUnitBO;
import icloud.crm.model.settings.common.SalesOrgUnit;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_SALES_ORG_UNIT_ADD")
@XPortalDataService(roles = {"community"}, description = "Sales Org Unit - Add")
@XPortalPageRequest(uri = {"crm/settings/sales-org-unit/add"}, inherit = true, transaction = true, result = "json-xstream")
public class SalesOrgUnitAddDS extends AppAbstractService {

    @Inject
    private SalesOrgUnitBO bo;



    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        // The organisation of the caller's sub-firm profile is the value the submitted unit must
        // match.
        String organId = subFirmProfile.getOrganiId();

        SalesOrgUnit model = abstractBaseAction.getModel(SalesOrgUnit.class);

        // The profile value is the receiver of equals, so a null organId in the body simply fails
        // the match.
        if (organId.equals(model.getOrganId()))
        {
            // The unit is stored only when the organisations match.
            bo.add(model);
            return new ObjectWebDataservice(model);
        } else {
            // On a mismatch nothing is stored, and the model is echoed back unchanged.
            return new ObjectWebDataservice(model);
        }

    }
}
