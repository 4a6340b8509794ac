/*
 * Handles a product create request. The request body is bound to a Product and stamped with the
 * creation time and the current principal. It is passed to ProductBO.add only when its organId
 * equals the caller's organisation from the sub-firm profile. The bound model is returned as the
 * JSON result in both branches, whether or not it was stored.
 */
package icloud.crm.service.settings.product;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.settings.ProductBO;
import icloud.crm.model.settings.common.Product;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_PRODUCT_ADD")
@XPortalDataService(roles = {"community"}, description = "Product - Add")
@XPortalPageRequest(uri = {"crm/settings/product/add"}, inherit = true, transaction = true, result = "json-xstream")
public class ProductAddDS extends AppAbstractService {

    @Inject
    private ProductBO bo;



    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        // The organisation of the caller's sub-firm profile is the tenant boundary that the
        // submitted product must match below.
        String organId = subFirmProfile.getOrganiId();

        Product model = abstractBaseAction.getModel(Product.class);
        // The timestamp and creator are set before the organisation check, so they appear on the
        // returned model even when nothing is saved.
        model.setCreatedAt(System.currentTimeMillis());
        model.setCreatedByCode(SecurityUtil.getPrincipal());

        // The profile value is the receiver of equals, so a null organId in the body fails the
        // match instead of throwing.
        if (organId.equals(model.getOrganId()))
        {
            // The product is stored only on a match.
            bo.add(model);
            return new ObjectWebDataservice(model);
        } else {
            // On a mismatch nothing is persisted, and the unsaved, stamped model is echoed back.
            return new ObjectWebDataservice(model);
        }

    }
}
