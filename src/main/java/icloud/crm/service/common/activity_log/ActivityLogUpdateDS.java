/*
 * Handles crm/activity-log/update. It binds the request to an ActivityLog and stamps the
 * modification time and user. It then writes the log over the stored record only when three checks
 * pass: the body's organId equals the caller's, the uuid is non-empty, and a record with that uuid
 * exists under the caller's organization. The bound object is returned whether or not the write
 * happened.
 */
package icloud.crm.service.common.activity_log;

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

import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.common.ActivityLog;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_ACTIVITY_LOG_UPDATE")
@XPortalDataService(roles = "community", description = "Activity Log - Update")
@XPortalPageRequest(uri = "crm/activity-log/update", inherit = true, transaction = true, result = "json-xstream")
public class ActivityLogUpdateDS extends AppAbstractService {

    @Inject private ActivityLogBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        String organiId = profile.getOrganiId();
        ActivityLog activityLog = actionContext.getModel(ActivityLog.class);

        // Stamped before any check, so the returned object shows new modified values even when
        // nothing was written.
        activityLog.setModifiedAt(System.currentTimeMillis());
        activityLog.setModifiedByCode(SecurityUtil.getPrincipal());

        // Checks only the organization claimed in the request body. The stored record is checked
        // by the query below, so a body that names the caller's organization still cannot
        // overwrite another organization's log.
        if (organiId.equals(activityLog.getOrganId())) {
            // Without a uuid there is no record to match, so the write is skipped and the object
            // is returned as is.
            if(StringUtils.hasLength(activityLog.getUuid())){
                Query query = new QueryImpl();
                query.field("uuid").equal(activityLog.getUuid());
                query.field("organId").equal(organiId);
                SearchDTO search = bo.search(query);
                // A null result or a total of 0 skips the write, so an update never creates a new
                // record here.
                if (search != null && search.getTotal() > 0) {
                    // Passes the whole bound object, keyed by its uuid, to the business object.
                    bo.update(activityLog.getUuid(), activityLog);
                }
            }
            return new ObjectWebDataservice(activityLog);
        } else {
            return new ObjectWebDataservice(activityLog);
        }
    }
}
