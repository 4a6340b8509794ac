/*
 * Updates an existing currency record from the posted model. The model is stamped with the
 * modification time and principal, then saved through CurrencyBO.update only if its organId equals
 * the caller's organisation, its uuid is non-empty, and a search on that uuid plus the
 * organisation finds a record. In every case the stamped model is returned as the JSON result, so
 * the response alone does not show whether the update was applied.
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
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.CurrencyBO;
import icloud.crm.model.settings.common.Currency;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SETTINGS_CURRENCY_UPDATE")
@XPortalDataService(roles = "community", description = "Currency - Update")
@XPortalPageRequest(uri = "crm/settings/currency/update", inherit = true, transaction = true, result = "json-xstream")
public class CurrencyUpdateDS extends AppAbstractService {

    @Inject
    private CurrencyBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {        
        // Get data
        final String currOrganiId = firm.getOrganiId();
        final Currency currency = action.getModel(Currency.class);
        
        // Custom model data
        currency.setModifiedAt(System.currentTimeMillis());
        // Stamping happens before the checks, so the returned model carries the new modification
        // fields even when nothing is stored.
        currency.setModifiedByCode(SecurityUtil.getPrincipal());

        // Update data if current organiId equal organiId
        if (currOrganiId.equals(currency.getOrganId())) {
            // Without a uuid there is no record to target, so the update is skipped but the model
            // is still returned.
            if (StringUtils.hasLength(currency.getUuid())) {
                Query query = new QueryImpl();
                query.field("uuid").equal(currency.getUuid());
                // Filtering on the firm's organId as well means a uuid owned by another
                // organisation is not found, so it is not overwritten.
                query.field("organId").equal(currOrganiId);
                SearchDTO rs = bo.search(query);

                if (rs != null && rs.getTotal() > 0) {
                    // The whole posted model is passed as the new content for that uuid.
                    bo.update(currency.getUuid(), currency);
                }
            }
            
            return new ObjectWebDataservice(currency);
        } else {
            return new ObjectWebDataservice(currency);
        }
    }
}
