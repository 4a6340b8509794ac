/*
 * Returns a page of currency records for the caller's organisation as a SearchDTO, filtered
 * optionally by exact uuid, code and name and sorted by sortIndex. The filter parameters default
 * to empty strings, and an empty value adds no condition to the query. Every query is restricted
 * to the organId of the caller's firm, never to one taken from the request.
 */
package icloud.crm.service.settings.currency;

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

import icloud.crm.bo.settings.CurrencyBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_CURRENCY_LIST")
@XPortalDataService(roles = "community", description = "Currency - List")
@XPortalPageRequest(uri = "crm/settings/currency/list", inherit = true, result = "json-xstream")
public class CurrencyListDS extends AppAbstractService {

    @Inject
    private CurrencyBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {
        // Get data
        final String currOrganiId = firm.getOrganiId();
        // Defaulting to "" lets the checks below call equals without a null test.
        final String uuid = XParamUtils.getString("uuid", request, "");
        final String code = XParamUtils.getString("code", request, "");
        final String name = XParamUtils.getString("name", request, "");

        // Paging
        Integer limit = XParamUtils.getInteger("limit", request, -1);
        // When absent, limit is -1 and offset is 0; both are passed to the query unchanged.
        Integer offset = XParamUtils.getInteger("offset", request, 0);

        // Create query
        Query query = new QueryImpl();
        
        // Create query options
        query.field("organId").equal(currOrganiId);
        // Example: a request with code=USD and nothing else gives a query on organId and code
        // only.
        if (!uuid.equals("")) query.field("uuid").equal(uuid);
        if (!code.equals("")) query.field("code").equal(code);
        if (!name.equals("")) query.field("name").equal(name);
        query.order("sortIndex");
        
        query.limit(limit);
        query.offset(offset);

        // Get data
        SearchDTO rs = bo.search(query);
        // A null search result is replaced by an empty SearchDTO so the response always carries an
        // object.
        if (rs == null) {
            rs = new SearchDTO();
        }

        return new ObjectWebDataservice(rs);
    }
}
