/*
 * Lists products of the caller's organisation, with optional exact-match filters and paging. The
 * organId condition always comes from the profile and never from the request. The uuid, code and
 * name conditions are each added only when the request supplies a non-empty value. Limit and
 * offset are passed straight to the query. A null search result is replaced with an empty
 * SearchDTO, so the JSON response always carries a result object.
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
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.ProductBO;
import icloud.crm.model.settings.common.Product;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_PRODUCT_LIST")
@XPortalDataService(roles = {"community"}, description = "Product - List")
@XPortalPageRequest(uri = {"crm/settings/product/list"}, inherit = true, result = "json-xstream")
public class ProductListDS extends AppAbstractService {

    @Inject
    private ProductBO bo;

    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        String organiId = subFirmProfile.getOrganiId();
        // An empty string is the default and also acts as the "no filter" marker tested below.
        String uuid = XParamUtils.getString("uuid", map, "");
        String code = XParamUtils.getString("code", map, "");
        String name = XParamUtils.getString("name", map, "");

        // Limit defaults to -1 and offset defaults to 0. Neither is range-checked here, so caller
        // values reach the query unchanged.
        Integer limit = XParamUtils.getInteger("limit", map, -1);
        Integer offset = XParamUtils.getInteger("offset", map, 0);

        Query<Product> query = new QueryImpl<Product>();

        // The tenant condition is applied before any optional filter and is always applied.
        query.field("organId").equal(organiId);

        // For example, with uuid absent and code=P01, the query holds only the organId and code
        // conditions, and the conditions combine on the same query.
        if (!uuid.equals("")) {
            query.field("uuid").equal(uuid);
        }

        if (!code.equals("")) {
            query.field("code").equal(code);
        }

        if (!name.equals("")) {
            // Name is matched by equality, not by partial text.
            query.field("name").equal(name);
        }

        query.limit(limit);
        query.offset(offset);

        SearchDTO<Product> result = bo.search(query);

        // This substitution keeps the response non-null when the search returns nothing.
        if (result == null) {
            result = new SearchDTO<>();
        }

        return new ObjectWebDataservice(result);
    }
}
