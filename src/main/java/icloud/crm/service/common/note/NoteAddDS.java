/*
 * Handles crm/note/add. It binds the request to a Note and stores it only when the note's organId
 * equals the caller's profile organization. This service sets no creation time or creator itself.
 * The response returns the bound note whether or not it was stored.
 */
package icloud.crm.service.common.note;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;

import icloud.crm.bo.common.NoteBO;
import icloud.crm.model.common.Note;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_NOTE_ADD")
@XPortalDataService(roles = "community", description = "Note - Add")
@XPortalPageRequest(uri = "crm/note/add", inherit = true, transaction = true, result = "json-xstream")
public class NoteAddDS extends AppAbstractService {

    /**
     * Injected business object that persists and queries notes.
     */
    @Inject private NoteBO bo;

    @Override
    protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction actionContext, Map<String, Object> params) throws WebOSBOException {
        // The profile value is the receiver of equals below, so a note with a null organId is
        // treated as a mismatch.
        String organiId = profile.getOrganiId();
        Note note = actionContext.getModel(Note.class);

        // 验证 organiId
        if (organiId.equals(note.getOrganId())) {
            // Runs only on a match, inside the transaction requested by the page annotation.
            bo.add(note);
            return new ObjectWebDataservice(note);
        } else {
            // Mismatch path: nothing is written, and the client gets the unsaved note in the same
            // response shape.
            return new ObjectWebDataservice(note);
        }
    }
}
