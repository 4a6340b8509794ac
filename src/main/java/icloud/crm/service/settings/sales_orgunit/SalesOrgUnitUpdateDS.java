/*
 * Updates a sales organisational unit in the caller's organisation. The bound SalesOrgUnit is
 * stamped with the modification time and the current principal. When its organId equals the
 * profile's, a search by uuid and profile organId confirms that the stored record exists in that
 * organisation before SalesOrgUnitBO.update is called. The bound model is returned in every
 * branch, whether or not it was written.
 */
package icloud.crm.service.settings.sales_orgunit;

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

import icloud.crm.bo.settings.SalesOrgUnitBO;
import icloud.crm.model.settings.common.SalesOrgUnit;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SETTINGS_SALES_ORG_UNIT_UPDATE")
@XPortalDataService(roles = {"community"}, description = "Sales Org Unit - Update")
@XPortalPageRequest(uri = {"crm/settings/sales-org-unit/update"}, inherit = true, transaction = true, result = "json-xstream")
public class SalesOrgUnitUpdateDS extends AppAbstractService {

    @Inject
    private SalesOrgUnitBO bo;



    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        String organId = subFirmProfile.getOrganiId();

        SalesOrgUnit model = abstractBaseAction.getModel(SalesOrgUnit.class);
        // The stamps are set before any check, so the returned model carries them even when no
        // update occurs.
        model.setModifiedAt(System.currentTimeMillis());
        model.setModifiedByCode(SecurityUtil.getPrincipal());

        // The update is skipped unless the body claims the caller's own organisation.
        if (organId.equals(model.getOrganId()))
        {
            String uuid = model.getUuid();
            // A null or empty uuid skips the lookup and the write.
            if (StringUtils.hasLength(uuid)) {
                // The lookup checks the stored record's organisation rather than trusting the
                // submitted organId alone.
                Query<SalesOrgUnit> query = new QueryImpl<SalesOrgUnit>();
                query.field("uuid").equal(uuid);
                query.field("organId").equal(organId);
                SearchDTO<SalesOrgUnit> existing = bo.search(query);
                // A null result is handled the same as a total of zero, so the write happens only
                // on a confirmed match.
                if (existing != null && existing.getTotal() > 0) {
                    // The update is keyed by uuid only, and the stored unit is replaced with the
                    // bound model.
                    bo.update(uuid, model);
                }
            }
            return new ObjectWebDataservice(model);
        } else {
            return new ObjectWebDataservice(model);
        }

    }
}
