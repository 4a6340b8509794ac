/*
 * Deletes one deal stage info record identified by the uuid request parameter, after first
 * checking with a search on that uuid and the caller's organisation that the record belongs to
 * this firm. Records of other organisations are not found by that search and so are left
 * untouched. Every branch returns an IdentityDTO holding the requested uuid, whether or not a
 * removal took place.
 */
package icloud.crm.service.settings.deal_stage;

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

import icloud.crm.bo.settings.DealStageInfoBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_DEAL_STAGE_INFO_DELETE")
@XPortalDataService(roles = "community", description = "Deal Stage Info - Delete")
@XPortalPageRequest(uri = "crm/settings/deal-stage-info/delete", inherit = true, transaction = true, result = "json-xstream")
public class DealStageInfoDeleteDS extends AppAbstractService {

    @Inject
    private DealStageInfoBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {
        // Get data
        final String currOrganiId = firm.getOrganiId();
        final String uuid = XParamUtils.getString("uuid", request);

        // Create query
        Query query = new QueryImpl();
        query.field("uuid").equal(uuid);
        // The organisation condition comes from the firm profile, not the request, so the client
        // cannot widen the match.
        query.field("organId").equal(currOrganiId);
        SearchDTO rs = bo.search(query);

        if (rs.getTotal() > 0) {
            // hasLength guards against a null or empty uuid reaching remove.
            if (StringUtils.hasLength(uuid)) {
                bo.remove(uuid);
            }

            return new ObjectWebDataservice(new IdentityDTO(uuid));
        } else {
            // Nothing matched: the same identity response is returned without any change to
            // storage.
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        }
    }
}
