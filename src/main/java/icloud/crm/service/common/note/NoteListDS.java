/*
 * Handles crm/note/list. It builds a query that always filters on the caller's organization and
 * optionally narrows it to one uuid. It then applies limit and offset paging and returns the
 * search result as a SearchDTO. No sort order is set, so results come back in whatever order the
 * search gives.
 */
package icloud.crm.service.common.note;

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

import icloud.crm.bo.common.NoteBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_NOTE_LIST")
@XPortalDataService(roles = "community", description = "Note- List")
@XPortalPageRequest(uri = "crm/note/list", inherit = true, result = "json-xstream")
public class NoteListDS extends AppAbstractService {

    @Inject private NoteBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        String organiId = profile.getOrganiId();
        // An empty-string default means no uuid filter; the check below adds the condition only
        // for a non-empty value.
        String uuid = XParamUtils.getString("uuid", params, "");
        // A limit of -1 is used when none is sent and is passed to the query unchanged; offset
        // defaults to 0.
        Integer limit = XParamUtils.getInteger("limit", params, -1);
        Integer offset = XParamUtils.getInteger("offset", params, 0);

        // 验证 organiId
        Query query = new QueryImpl();
        // Always applied, so a uuid from another organization returns an empty result instead of
        // that note.
        query.field("organId").equal(organiId);

        if (!uuid.equals("")) {
            query.field("uuid").equal(uuid);
        }

        query.limit(limit);
        query.offset(offset);

        SearchDTO searchDTO = bo.search(query);

        // Gives the client an empty SearchDTO instead of a null body when the search returns
        // nothing.
        if (searchDTO == null) {
            searchDTO = new SearchDTO();
        }

        return new ObjectWebDataservice(searchDTO);
    }
}
