/*
 * Stores, updates and queries Lead records via MagicContentBO on the ICloudCRMContext content BF.
 * Unlike the other BOs, search takes a query of any type parameter; all methods delegate, and init
 * names the indexed fields.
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
import icloud.crm.model.lead.Lead;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_LeadBO")
public class LeadBO extends MagicContentBO<Lead> implements BeanInitiateInvoke {

    private static final Logger logger = LoggerFactory.getLogger(Lead.class);

    @Inject
    public LeadBO(@ContentContext(context = AppConstants.DB_CONTEXT) MagicContentBF contentBF) {
        // The key crm_lead accompanies the content BF to the base class.
        super(contentBF, "crm_lead");
    }

    @Override
    public String add(Lead def) throws WebOSBOException {
        // Delegates unchanged; the base class supplies the result string and any exception.
        return super.add(def);
    }

    @Override
    public void update(String id, Lead def) throws WebOSBOException {
        super.update(id, def);
    }

    /**
     * Accepting Query of any type parameter moves all checking to the cast: a non-QueryImpl object
     * throws ClassCastException, and null passes through.
     */
    public SearchDTO<Lead> search(Query<?> query) throws WebOSBOException {
        return super.query((QueryImpl) query);
    }

    /**
     * Fulfils BeanInitiateInvoke by asking the base class, one call per listed field name, to
     * ensure an index.
     */
    public void init() {
        ensureIndex("organId");
        ensureIndex("code");
        ensureIndex("name");
        ensureIndex("converted");
        ensureIndex("companyName");
        ensureIndex("personName");
        ensureIndex("createdAt");
        ensureIndex("converted");
        ensureIndex("statusId");
    }

    /**
     * Lead is the class that stored data is converted into.
     */
    protected Class<Lead> getClassConvetor() {
        return Lead.class;
    }

}
