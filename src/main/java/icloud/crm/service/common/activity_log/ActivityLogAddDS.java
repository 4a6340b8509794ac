/*
 * Handles the crm/activity-log/add request. It binds the request to an ActivityLog, stamps the
 * creation time and the current principal, and stores the log only when its organId equals the
 * caller's profile organization. The response carries the bound object back in both cases, so a
 * rejected log and a stored one produce the same JSON shape.
 */
package icloud.crm.service.common.activity_log;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.common.ActivityLog;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_ACTIVITY_LOG_ADD")
@XPortalDataService(roles = "community", description = "Activity Log - Add")
@XPortalPageRequest(uri = "crm/activity-log/add", inherit = true, transaction = true, result = "json-xstream")
public class ActivityLogAddDS extends AppAbstractService {

    /**
     * Injected business object that persists and queries activity logs.
     */
    @Inject private ActivityLogBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        // Used as the receiver of equals below, so a null organId on the submitted log counts as a
        // mismatch rather than a match.
        String organiId = profile.getOrganiId();
        ActivityLog activityLog = actionContext.getModel(ActivityLog.class);

        // Stamped before the organization check, so the returned object carries these values even
        // when nothing is stored.
        activityLog.setCreatedAt(System.currentTimeMillis());
        activityLog.setCreatedByCode(SecurityUtil.getPrincipal());

        // 验证 organiId
        if (organiId.equals(activityLog.getOrganId())) {
            // Runs only on a match, inside the transaction requested by the page annotation.
            bo.add(activityLog);
            return new ObjectWebDataservice(activityLog);
        } else {
            // Mismatch path: nothing is written, and the client gets back the unsaved object.
            return new ObjectWebDataservice(activityLog);

        }
    }
}
