/*
 * Searches deal stage info records by the caller's organisation only, with no paging, ordering or
 * other filters, and returns the SearchDTO as JSON. Unlike the add, update and delete endpoints,
 * its page request carries no transaction flag.
 */
package icloud.crm.service.settings.deal_stage;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.DealStageInfoBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_DEAL_STAGE_INFO_GET")
@XPortalDataService(roles = "community", description = "Deal Stage Info - Get")
@XPortalPageRequest(uri = "crm/settings/deal-stage-info/get", inherit = true, result = "json-xstream")
public class DealStageInfoGetDS extends AppAbstractService {

    @Inject
    private DealStageInfoBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {
        // Get data
        final String currOrganiId = firm.getOrganiId();

        // Create query
        Query query = new QueryImpl();
        // The organisation id is read from the firm profile rather than from request parameters,
        // so a client cannot request another organisation's stages here.
        query.field("organId").equal(currOrganiId);

        // Get data
        SearchDTO rs = bo.search(query);
        if (rs == null) {
            // A null result becomes an empty SearchDTO so the JSON response always holds an
            // object.
            rs = new SearchDTO();
        }

        return new ObjectWebDataservice(rs);
    }
}
