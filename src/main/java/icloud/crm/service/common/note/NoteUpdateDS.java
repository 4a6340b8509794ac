/*
 * Handles crm/note/update. It binds the request to a Note and stamps the modification time and
 * user. It then writes the note over the stored record only when three checks pass: the body's
 * organId equals the caller's, the uuid is non-empty, and a note with that uuid exists in the
 * caller's organization. The bound note is returned in every case.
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
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.common.NoteBO;
import icloud.crm.model.common.Note;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_NOTE_UPDATE")
@XPortalDataService(roles = "community", description = "Note - Update")
@XPortalPageRequest(uri = "crm/note/update", inherit = true, transaction = true, result = "json-xstream")
public class NoteUpdateDS extends AppAbstractService {

    @Inject private NoteBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        String organiId = profile.getOrganiId();
        Note note = actionContext.getModel(Note.class);

        // Stamped before any check, so the returned note shows fresh modified values even when no
        // write happened.
        note.setModifiedAt(System.currentTimeMillis());
        note.setModifiedByCode(SecurityUtil.getPrincipal());

        // Checks the organization claimed in the body. The query below checks the stored record's
        // organization, so a forged body cannot reach another organization's note.
        if (organiId.equals(note.getOrganId())) {
            // Without a uuid no stored note can be matched, so the note is returned without a
            // write.
            if(StringUtils.hasLength(note.getUuid())){
                Query query = new QueryImpl();
                query.field("uuid").equal(note.getUuid());
                query.field("organId").equal(organiId);
                SearchDTO search = bo.search(query);
                // A null result or a total of 0 skips the write, so this service never creates a
                // note.
                if (search != null && search.getTotal() > 0) {
                    // Hands the full bound note, keyed by its uuid, to the business object.
                    bo.update(note.getUuid(), note);
                }
            }
            return new ObjectWebDataservice(note);
        } else {
            return new ObjectWebDataservice(note);
        }
    }
}
