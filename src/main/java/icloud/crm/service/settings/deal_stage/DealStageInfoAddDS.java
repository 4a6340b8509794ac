/*
 * Adds a deal stage info record for the caller's organisation. The posted model is bound first,
 * then its stages are replaced by whatever DealStageInfoBO.getDealStages builds from the stagesStr
 * request parameter, and the record is stored only when its organId matches the caller's firm. The
 * model, with its stages set, is returned as the JSON result in both branches.
 */
package icloud.crm.service.settings.deal_stage;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.XParamUtils;

import icloud.crm.bo.settings.DealStageInfoBO;
import icloud.crm.model.settings.deal.DealStageInfo;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_DEAL_STAGE_INFO_ADD")
@XPortalDataService(roles = "community", description = "Deal Stage Info - Add")
@XPortalPageRequest(uri = "crm/settings/deal-stage-info/add", inherit = true, transaction = true, result = "json-xstream")
public class DealStageInfoAddDS extends AppAbstractService {

    @Inject
    private DealStageInfoBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile firm, AbstractBaseAction action, Map<String, Object> request) throws WebOSBOException {
        // Get data
        final String currOrganiId = firm.getOrganiId();
        final DealStageInfo dealStageInfo = action.getModel(DealStageInfo.class);
        // Stages come from the separate stagesStr parameter, so anything bound into stages by
        // getModel is overwritten here.
        dealStageInfo.setStages(this.bo.getDealStages(XParamUtils.getString("stagesStr", request)));

        // Add data if current organiId equal organiId
        if (currOrganiId.equals(dealStageInfo.getOrganId())) {
            // A mismatched organId skips this call and returns the unsaved model.
            this.bo.add(dealStageInfo);
            return new ObjectWebDataservice(dealStageInfo);
        } else {
            return new ObjectWebDataservice(dealStageInfo);
        }
    }
}
