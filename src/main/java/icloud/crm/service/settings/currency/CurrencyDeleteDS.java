/*
 * Deletes one currency record named by the uuid request parameter, but only after a search
 * restricted to both that uuid and the caller's organisation finds it. A record stored under
 * another organisation therefore cannot be removed through this endpoint. Every branch answers
 * with an IdentityDTO wrapping the requested uuid, whether or not anything was deleted.
 */
package icloud.crm.service.settings.currency;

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

import icloud.crm.bo.settings.CurrencyBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_CURRENCY_DELETE")
@XPortalDataService(roles = "community", description = "Currency - Delete")
@XPortalPageRequest(uri = "crm/settings/currency/delete", inherit = true, transaction = true, result = "json-xstream")
public class CurrencyDeleteDS extends AppAbstractService {

    @Inject
    private CurrencyBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {
        // Get data
        final String currOrganiId = firm.getOrganiId();
        final String uuid = XParamUtils.getString("uuid", request);
        
        // Create query
        Query query = new QueryImpl();
        // Both conditions go into one query, so a uuid that exists only under another organId
        // yields a total of zero.
        query.field("uuid").equal(uuid);
        query.field("organId").equal(currOrganiId);
        SearchDTO rs = bo.search(query);
        
        if (rs.getTotal() > 0) {
            // Shiro's hasLength is false for a null or empty uuid, so remove is never called with
            // one.
            if (StringUtils.hasLength(uuid)) {
                 bo.remove(uuid);
            }
            
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        } else {
            // Not found in this organisation: the same identity response is returned without
            // touching storage.
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        }
    }
}
