/*
 * Handles crm/activity-log/delete. It reads a uuid from the request parameters and searches for a
 * log that has that uuid and the caller's organId. It removes the log only when the search finds
 * one. Scoping the search by organization keeps a caller from deleting another organization's log
 * by guessing its uuid. In both cases the response is an IdentityDTO that echoes the requested
 * uuid.
 */
package icloud.crm.service.common.activity_log;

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

import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_ACTIVITY_LOG_DELETE")
@XPortalDataService(roles = "community", description = "Activity Log - Delete")
@XPortalPageRequest(uri = "crm/activity-log/delete", inherit = true, transaction = true, result = "json-xstream")
public class ActivityLogDeleteDS extends AppAbstractService {


    @Inject private ActivityLogBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        String organiId = profile.getOrganiId();
        // Read without a default value, unlike the list service, which falls back to an empty
        // string.
        String uuid = XParamUtils.getString("uuid", params);

        //验证 organiId
        Query query = new QueryImpl();
        // Both conditions must hold. For example, a uuid that exists only under another
        // organization gives a total of 0, so nothing is removed.
        query.field("uuid").equal(uuid);
        query.field("organId").equal(organiId);
        SearchDTO search = bo.search(query);

        if (search.getTotal() > 0) {
            // Even after a match, remove is skipped for a null or empty uuid.
            if(StringUtils.hasLength(uuid)){
                // Removes by uuid alone; the search above has already shown that this uuid belongs
                // to the caller's organization.
                bo.remove(uuid);
            }
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        } else {
            // Not found in this organization: nothing is removed, and the reply has the same form
            // as a successful delete.
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        }
    }
}
