/*
 * Handles crm/note/delete. It reads a uuid from the request and searches for a note with that uuid
 * and the caller's organId. It removes the note only when the search finds one. Scoping by
 * organization keeps a caller from deleting notes that belong to another organization. Both
 * outcomes reply with an IdentityDTO that echoes the requested uuid.
 */
package icloud.crm.service.common.note;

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

import icloud.crm.bo.common.NoteBO;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_NOTE_DELETE")
@XPortalDataService(roles = "community", description = "Note - Delete")
@XPortalPageRequest(uri = "crm/note/delete", inherit = true, transaction = true, result = "json-xstream")
public class NoteDeleteDS extends AppAbstractService {

    @Inject private NoteBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        String organiId = profile.getOrganiId();
        // Read without a default, so an absent parameter is passed on as whatever XParamUtils
        // returns for a missing key.
        String uuid = XParamUtils.getString("uuid", params);

        // 验证 organiId
        Query query = new QueryImpl();
        // Both conditions must match. For example, a uuid found only under another organization
        // gives a total of 0, and nothing is removed.
        query.field("uuid").equal(uuid);
        query.field("organId").equal(organiId);

        SearchDTO search = bo.search(query);

        if (search.getTotal() > 0) {
            // Even after a match, remove is skipped for a null or empty uuid.
            if(StringUtils.hasLength(uuid)){
                // Removes by uuid alone; the scoped search has already shown that the note belongs
                // to the caller's organization.
                bo.remove(uuid);
            }
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        } else {
            // Not found in this organization: nothing is removed, and the reply looks the same as
            // a successful delete.
            return new ObjectWebDataservice(new IdentityDTO(uuid));
        }

    }
}
