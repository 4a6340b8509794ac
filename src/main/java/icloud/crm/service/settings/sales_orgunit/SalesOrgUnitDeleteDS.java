/*
 * Deletes a sales organisational unit by uuid within the caller's organisation. A search on
 * SalesOrgUnitBO for records matching both the uuid parameter and the profile's organId must
 * report at least one hit before remove is called. Units of other organisations are therefore left
 * untouched. The response is always the requested uuid wrapped in an IdentityDTO, whether or not a
 * removal took place.
 */
package icloud.crm.service.settings.sales_orgunit;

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

import icloud.crm.bo.settings.SalesOrgUnitBO;
import icloud.crm.model.settings.common.SalesOrgUnit;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_SALES_ORG_UNIT_DELETE")
@XPortalDataService(roles = {"community"}, description = "Sales Org Unit - Delete")
@XPortalPageRequest(uri = {"crm/settings/sales-org-unit/delete"}, inherit = true, transaction = true, result = "json-xstream")
public class SalesOrgUnitDeleteDS extends AppAbstractService {

    @Inject
    private SalesOrgUnitBO bo;

    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        String organiId = subFirmProfile.getOrganiId();

        // The uuid is read without a default, so it may be absent.
        String uuid = XParamUtils.getString("uuid", map);

        // The uuid and organisation conditions are combined, so a hit proves the unit belongs to
        // the caller's organisation.
        Query<SalesOrgUnit> query = new QueryImpl();
        query.field("uuid").equal(uuid);
        query.field("organId").equal(organiId);

        SearchDTO<SalesOrgUnit> result = bo.search(query);

        // Only a positive total leads to a removal.
        if (result.getTotal()>0) {
            // Even after a hit, a null or empty uuid is never passed to remove.
            if (StringUtils.hasLength(uuid)) {
                // remove is keyed by uuid alone and depends on the search above for tenant
                // scoping.
                bo.remove(uuid);
            }
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        }

        // When nothing matches, the response looks the same as after a successful delete.
        return new ObjectWebDataservice(new IdentityDTO(uuid));
    }
}
