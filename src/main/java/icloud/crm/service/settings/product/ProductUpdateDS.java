/*
 * Updates an existing product in the caller's organisation. The request body is bound to a Product
 * and stamped with the modification time and user. When the body's organId matches the profile, a
 * uuid-plus-organisation search confirms the stored record belongs to that organisation before
 * ProductBO.update is called. The bound model is returned in every branch, including when no write
 * happened.
 */
package icloud.crm.service.settings.product;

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

import icloud.crm.bo.settings.ProductBO;
import icloud.crm.model.settings.common.Product;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SETTINGS_PRODUCT_UPDATE")
@XPortalDataService(roles = {"community"}, description = "Product - Update")
@XPortalPageRequest(uri = {"crm/settings/product/update"}, inherit = true, transaction = true, result = "json-xstream")
public class ProductUpdateDS extends AppAbstractService {

    @Inject
    private ProductBO bo;



    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        String organId = subFirmProfile.getOrganiId();

        Product model = abstractBaseAction.getModel(Product.class);
        // The stamps are applied before any check, so they show on the returned model even if
        // nothing is written.
        model.setModifiedAt(System.currentTimeMillis());
        model.setModifiedByCode(SecurityUtil.getPrincipal());

        // The update is skipped entirely unless the body's organId equals the profile's.
        if (organId.equals(model.getOrganId()))
        {
            String uuid = model.getUuid();
            // A null or empty uuid skips both the lookup and the write.
            if (StringUtils.hasLength(uuid)) {
                // The lookup checks the stored record, not just the submitted body, so a body
                // claiming this organisation cannot update another organisation's uuid.
                Query<Product> query = new QueryImpl<Product>();
                query.field("uuid").equal(uuid);
                query.field("organId").equal(organId);
                SearchDTO<Product> existing = bo.search(query);
                // A null result is treated like a total of zero.
                if (existing != null && existing.getTotal() > 0) {
                    // update is keyed only by uuid and replaces the record with the bound model.
                    bo.update(uuid, model);
                }
            }
            return new ObjectWebDataservice(model);
        } else {
            return new ObjectWebDataservice(model);
        }

    }
}
