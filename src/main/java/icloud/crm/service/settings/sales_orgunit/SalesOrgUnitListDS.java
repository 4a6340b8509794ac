/*
 * Lists sales organisational units of the caller's organisation, with optional exact-match filters
 * and paging. The organId condition always comes from the profile. The uuid, code and name
 * conditions, and the parentId, parentCode and parentName conditions, are each added only when the
 * request gives a non-empty value. Limit and offset are handed to the query unchanged. A null
 * search result becomes an empty SearchDTO, so the JSON response always holds a result object.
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
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.settings.SalesOrgUnitBO;
import icloud.crm.model.settings.common.SalesOrgUnit;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_SETTINGS_SALES_ORG_UNIT_LIST")
@XPortalDataService(roles = {"community"}, description = "Sales Org Unit - List")
@XPortalPageRequest(uri = {"crm/settings/sales-org-unit/list"}, inherit = true, result = "json-xstream")
public class SalesOrgUnitListDS extends AppAbstractService {

    @Inject
    private SalesOrgUnitBO bo;

    @Override
    protected WebDataService service(SiteDataModel siteDataModel, SubFirmProfile subFirmProfile, AbstractBaseAction abstractBaseAction, Map<String, Object> map) throws WebOSBOException {
        String organiId = subFirmProfile.getOrganiId();
        // An empty string is the default and is also the "no filter" marker checked below.
        String uuid = XParamUtils.getString("uuid", map, "");
        String code = XParamUtils.getString("code", map, "");
        String name = XParamUtils.getString("name", map, "");

        // The parent filters select units by the fields describing their parent and follow the
        // same empty-means-absent rule.
        String parentId = XParamUtils.getString("parentId", map, "");
        String parentCode = XParamUtils.getString("parentCode", map, "");
        String parentName = XParamUtils.getString("parentName", map, "");

        // Limit defaults to -1 and offset defaults to 0. These values are not validated here and
        // pass straight to the query.
        Integer limit = XParamUtils.getInteger("limit", map, -1);
        Integer offset = XParamUtils.getInteger("offset", map, 0);

        Query<SalesOrgUnit> query = new QueryImpl<SalesOrgUnit>();

        // The tenant condition is applied first and unconditionally, so the request cannot widen
        // the search beyond the caller's organisation.
        query.field("organId").equal(organiId);

        // For example, parentId=U1 with nothing else builds a query on organId and parentId only.
        // Every supplied filter narrows the same query.
        if (!uuid.equals("")) {
            query.field("uuid").equal(uuid);
        }

        if (!code.equals("")) {
            query.field("code").equal(code);
        }

        if (!name.equals("")) {
            query.field("name").equal(name);
        }

        // Each parent filter is an exact equality condition, not a partial match.
        if (!parentId.equals("")) {
            query.field("parentId").equal(parentId);
        }

        if (!parentCode.equals("")) {
            query.field("parentCode").equal(parentCode);
        }

        if (!parentName.equals("")) {
            query.field("parentName").equal(parentName);
        }

        // Paging is applied after all conditions are added to the query.
        query.limit(limit);
        query.offset(offset);

        SearchDTO<SalesOrgUnit> result = bo.search(query);

        // This substitution keeps the response non-null when the search gives nothing back.
        if (result == null) {
            result = new SearchDTO<>();
        }

        return new ObjectWebDataservice(result);
    }
}
