/*
 * Handles crm/activity-log/list. It builds a query that always filters on the caller's
 * organization, then optionally narrows it by uuid and by ownerId. It pages the query with limit
 * and offset and orders it by the "-createdAt" key. The search result goes back as a SearchDTO,
 * and an empty one is used when the business object returns null.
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
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_ACTIVITY_LOG_LIST")
@XPortalDataService(roles = "community", description = "Activity Log - List")
@XPortalPageRequest(uri = "crm/activity-log/list", inherit = true, result = "json-xstream")
public class ActivityLogListDS extends AppAbstractService {

    @Inject private ActivityLogBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        String organiId = profile.getOrganiId();
        // An empty-string default means "no filter"; the checks below add a condition only for a
        // non-empty value.
        String uuid = XParamUtils.getString("uuid", params, "");
        String ownerId = XParamUtils.getString("ownerId", params, "");
        // When no limit is sent it becomes -1 and is passed to the query unchanged, as is an
        // offset that defaults to 0.
        Integer limit = XParamUtils.getInteger("limit", params, -1);
        Integer offset = XParamUtils.getInteger("offset", params, 0);

        // 验证 organiId
        Query query = new QueryImpl();
        // This filter is always applied, so no uuid or ownerId combination can return logs from
        // another organization.
        query.field("organId").equal(organiId);

        if (!uuid.equals("")) {
            query.field("uuid").equal(uuid);
        }

        if (!ownerId.equals("")) {
            // When both uuid and ownerId are given, the query needs both to match, along with the
            // organization.
            query.field("ownerId").equal(ownerId);
        }

        query.limit(limit);
        query.offset(offset);
        // Sorts on createdAt, the field the add service stamps at insert time.
        query.order("-createdAt");

        SearchDTO searchDTO = bo.search(query);

        // Keeps the response shape fixed, so clients always get a SearchDTO, never a null body.
        if (searchDTO == null) {
            searchDTO = new SearchDTO();
        }

        return new ObjectWebDataservice(searchDTO);
    }
}
