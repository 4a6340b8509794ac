/*
 * Updates an existing deal stage info record from the posted model. Its stages are rebuilt by
 * DealStageInfoBO.getDealStages from the stagesStr parameter, it is stamped with modification time
 * and principal, and it is saved through bo.update only when its organId equals the caller's
 * organisation, its uuid is non-empty, and a search on that uuid plus the organisation finds a
 * record. The rebuilt, stamped model is returned in every branch, so the response alone does not
 * tell whether storage changed.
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
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.DealStageInfoBO;
import icloud.crm.model.settings.deal.DealStageInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SETTINGS_DEAL_STAGE_INFO_UPDATE")
@XPortalDataService(roles = "community", description = "Deal Stage Info - Update")
@XPortalPageRequest(uri = "crm/settings/deal-stage-info/update", inherit = true, transaction = true, result = "json-xstream")
public class DealStageInfoUpdateDS extends AppAbstractService {

    @Inject
    private DealStageInfoBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {        
        // Get data
        final String currOrganiId = firm.getOrganiId();
        final DealStageInfo dealStageInfo = action.getModel(DealStageInfo.class);
        // Stages are replaced before any check, so the returned model shows the parsed stages even
        // when the update is skipped.
        dealStageInfo.setStages(this.bo.getDealStages(XParamUtils.getString("stagesStr", request)));

        // Custom model data
        dealStageInfo.setModifiedAt(System.currentTimeMillis());
        // Stamping also precedes the checks; a rejected request still gets back a model with fresh
        // modification fields.
        dealStageInfo.setModifiedByCode(SecurityUtil.getPrincipal());

        // Update data if current organiId equal organiId
        if (currOrganiId.equals(dealStageInfo.getOrganId())) {
            // A missing uuid leaves nothing to update, so the method falls through to return the
            // model.
            if (StringUtils.hasLength(dealStageInfo.getUuid())) {
                Query query = new QueryImpl();
                query.field("uuid").equal(dealStageInfo.getUuid());
                // Restricting the search to the caller's organId means a uuid stored under another
                // organisation finds nothing and is not overwritten.
                query.field("organId").equal(currOrganiId);
                SearchDTO rs = bo.search(query);

                if (rs != null && rs.getTotal() > 0) {
                    // The entire posted model, including the rebuilt stages, becomes the stored
                    // content for that uuid.
                    bo.update(dealStageInfo.getUuid(), dealStageInfo);
                }
            }
            
            return new ObjectWebDataservice(dealStageInfo);
        } else {
            return new ObjectWebDataservice(dealStageInfo);
        }
    }
}
