/*
 * Stores, updates and queries Contact records through MagicContentBO. The base class receives the
 * content BF bound to the ICloudCRMContext context; every method delegates to it, and init names
 * the fields to index.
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

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_ContactBO")
public class ContactBO extends MagicContentBO<Contact> implements BeanInitiateInvoke {

    private static final Logger logger = LoggerFactory.getLogger(Contact.class);

    @Inject
    public ContactBO(@ContentContext(context = AppConstants.DB_CONTEXT) MagicContentBF contentBF) {
        // The key crm_contact goes to the base class with the content BF; each BO shown passes a
        // different key.
        super(contentBF, "crm_contact");
    }

    @Override
    public String add(Contact def) throws WebOSBOException {
        // Adds no behaviour: the argument, result string and any WebOSBOException pass straight
        // through the base class.
        return super.add(def);
    }

    @Override
    public void update(String id, Contact def) throws WebOSBOException {
        super.update(id, def);
    }

    /**
     * The query must be a QueryImpl at runtime, or the cast throws ClassCastException before the
     * base class runs; a null query passes the cast unchanged.
     */
    public SearchDTO<Contact> search(Query<JSONDB> query) throws WebOSBOException {
        return super.query((QueryImpl) query);
    }

    /**
     * Fulfils BeanInitiateInvoke by asking the base class to ensure an index on each named field,
     * from organId through prospectStatus.
     */
    public void init() {
        ensureIndex("organId");
        ensureIndex("code");
        ensureIndex("name");
        ensureIndex("type");
        ensureIndex("companyId");
        ensureIndex("companyName");
        ensureIndex("createdAt");
        ensureIndex("customerStatus");
        ensureIndex("prospectStatus");
    }

    /**
     * Tells the base class to convert stored data into Contact objects.
     */
    protected Class<Contact> getClassConvetor() {
        return Contact.class;
    }

}
