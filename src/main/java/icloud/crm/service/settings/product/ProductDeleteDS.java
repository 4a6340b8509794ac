/*
 * Deletes a product by uuid within the caller's organisation. It first searches ProductBO for
 * records matching both the uuid request parameter and the profile's organId, and removes only
 * when that search reports at least one hit. A uuid belonging to another organisation is therefore
 * left in place. The requested uuid comes back wrapped in an IdentityDTO whether or not anything
 * was removed.
 */
package icloud.crm.service.settings.product;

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

import icloud.crm.bo.settings.ProductBO;
import icloud.crm.model.settings.common.Product;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_PRODUCT_DELETE")
@XPortalDataService(roles = {"community"}, description = "Product - Delete")
@XPortalPageRequest(uri = {"crm/settings/product/delete"}, inherit = true, transaction = true, result = "json-xstream")
public class ProductDeleteDS extends AppAbstractService {

    @Inject
    private ProductBO bo;

    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        String organiId = subFirmProfile.getOrganiId();

        // The uuid is read without a default, so it may be absent.
        String uuid = XParamUtils.getString("uuid", map);

        // Both equality conditions go on one query, so a hit needs the uuid and the organisation
        // to match together.
        Query<Product> query = new QueryImpl();
        query.field("uuid").equal(uuid);
        query.field("organId").equal(organiId);

        SearchDTO<Product> result = bo.search(query);

        // The total decides whether this organisation owns a record with that uuid.
        if (result.getTotal()>0) {
            // The hasLength check keeps a null or empty uuid from reaching remove even when the
            // search reports hits.
            if (StringUtils.hasLength(uuid)) {
                // remove takes only the uuid, so organisation scoping rests entirely on the search
                // above.
                bo.remove(uuid);
            }
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        }

        // When nothing matches in this organisation, the response has the same shape as a
        // successful delete.
        return new ObjectWebDataservice(new IdentityDTO(uuid));
    }
}
