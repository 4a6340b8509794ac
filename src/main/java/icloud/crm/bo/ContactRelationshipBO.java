/*
 * Stores, updates and queries ContactRelationship records through MagicContentBO, bound to the
 * ICloudCRMContext content BF. Every method hands its work to the base class, and init names three
 * fields to index.
 */
package icloud.crm.bo;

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
import icloud.crm.model.contact.Contact;
import icloud.crm.model.contact.ContactRelationship;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_ContactRelationshipBO")
public class ContactRelationshipBO extends MagicContentBO<ContactRelationship> implements BeanInitiateInvoke {

    private static final Logger logger = LoggerFactory.getLogger(Contact.class);

    @Inject
    public ContactRelationshipBO(@ContentContext(context = AppConstants.DB_CONTEXT) MagicContentBF contentBF) {
        // The key crm_contact_relationship keeps this BO distinct from the Contact BO's
        // crm_contact key.
        super(contentBF, "crm_contact_relationship");
    }

    @Override
    public String add(ContactRelationship def) throws WebOSBOException {
        // Delegates unchanged; the result string and any WebOSBOException come from the base
        // class.
        return super.add(def);
    }

    @Override
    public void update(String id, ContactRelationship def) throws WebOSBOException {
        super.update(id, def);
    }

    /**
     * Only a QueryImpl instance gets through; any other Query implementation throws
     * ClassCastException at the cast, while null passes it.
     */
    public SearchDTO<ContactRelationship> search(Query<JSONDB> query) throws WebOSBOException {
        return super.query((QueryImpl) query);
    }

    /**
     * Fulfils BeanInitiateInvoke by ensuring indexes on organId, description and type, one
     * base-class call per field.
     */
    public void init() {
        ensureIndex("organId");
        ensureIndex("description");
        ensureIndex("type");
    }

    /**
     * Names ContactRelationship as the class the base class converts stored data into.
     */
    protected Class<ContactRelationship> getClassConvetor() {
        return ContactRelationship.class;
    }

}
