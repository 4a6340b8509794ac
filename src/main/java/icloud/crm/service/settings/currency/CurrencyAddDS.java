/*
 * Handles the currency add request: it binds the posted Currency, stamps it with the current time
 * and the calling principal, and stores it through CurrencyBO only when the record's organId
 * matches the organisation of the caller's firm. In both branches the stamped model is sent back
 * as the JSON result, so the response has the same shape whether or not it was saved.
 */
package icloud.crm.service.settings.currency;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.settings.CurrencyBO;
import icloud.crm.model.settings.common.Currency;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_CURRENCY_ADD")
@XPortalDataService(roles = "community", description = "Currency - Add")
@XPortalPageRequest(uri = "crm/settings/currency/add", inherit = true, transaction = true, result = "json-xstream")
public class CurrencyAddDS extends AppAbstractService {

    @Inject
    private CurrencyBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {
        // Get data
        final String currOrganiId = firm.getOrganiId();
        // The model is bound from the request by the action, so its organId is whatever the client
        // sent, which is why it is compared with the firm's id below.
        final Currency currency = action.getModel(Currency.class);

        // Custom model data
        currency.setCreatedAt(System.currentTimeMillis());
        currency.setCreatedByCode(SecurityUtil.getPrincipal());

        // Add data if current organiId equal organiId
        if (currOrganiId.equals(currency.getOrganId())) {
            // Reached only on a match, for example firm organId "A" with posted organId "A"; a
            // posted "B" skips storage.
            this.bo.add(currency);
            return new ObjectWebDataservice(currency);
        } else {
            return new ObjectWebDataservice(currency);
        }
    }
}
