/*
 * Stores, updates and queries Note records through MagicContentBO with the ICloudCRMContext
 * content BF. Methods delegate to the base class; init names three fields to index.
 */
package icloud.crm.bo.common;

import com.inet.xportal.nosql.web.bf.MagicContentBF;
import com.inet.xportal.nosql.web.bo.MagicContentBO;
import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.web.context.ContentContext;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.BeanInitiateInvoke;
import com.inet.xportal.xdb.persistence.JSONDB;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.AppConstants;
import icloud.crm.model.common.Note;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_NoteBO")
public class NoteBO extends MagicContentBO<Note> implements BeanInitiateInvoke {

    private static final Logger logger = LoggerFactory.getLogger(Note.class);

    @Inject
    public NoteBO(@ContentContext(context = AppConstants.DB_CONTEXT) MagicContentBF contentBF) {
        // The key crm_note goes to the base class with the content BF.
        super(contentBF, "crm_note");
    }

    @Override
    public String add(Note def) throws WebOSBOException {
        // Pass-through: result string and exceptions come unchanged from the base class.
        return super.add(def);
    }

    @Override
    public void update(String id, Note def) throws WebOSBOException {
        super.update(id, def);
    }

    /**
     * Casts to QueryImpl, so a different Query implementation throws ClassCastException and null
     * is passed on.
     */
    public SearchDTO<Note> search(Query<JSONDB> query) throws WebOSBOException {
        return super.query((QueryImpl) query);
    }

    /**
     * Fulfils BeanInitiateInvoke by ensuring indexes on organId, code and name.
     */
    public void init() {
        ensureIndex("organId");
        ensureIndex("code");
        ensureIndex("name");
    }

    /**
     * Note is the target class for converting stored data.
     */
    protected Class<Note> getClassConvetor() {
        return Note.class;
    }

}
