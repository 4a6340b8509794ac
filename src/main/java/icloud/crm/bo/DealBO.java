/*
 * Stores, updates and queries Deal records via MagicContentBO, using the content BF from the
 * ICloudCRMContext context. All methods delegate to the base class; init names the indexed fields.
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
import icloud.crm.model.deal.Deal;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_DealBO")
public class DealBO extends MagicContentBO<Deal> implements BeanInitiateInvoke {

    private static final Logger logger = LoggerFactory.getLogger(Deal.class);

    @Inject
    public DealBO(@ContentContext(context = AppConstants.DB_CONTEXT) MagicContentBF contentBF) {
        // The key crm_deal is passed with the content BF and differs from every other BO's key
        // here.
        super(contentBF, "crm_deal");
    }

    @Override
    public String add(Deal def) throws WebOSBOException {
        // Pure pass-through to the base class, including its result string and exceptions.
        return super.add(def);
    }

    @Override
    public void update(String id, Deal def) throws WebOSBOException {
        super.update(id, def);
    }

    /**
     * The runtime type must be QueryImpl; otherwise the cast raises ClassCastException, and a null
     * query is forwarded as null.
     */
    public SearchDTO<Deal> search(Query<JSONDB> query) throws WebOSBOException {
        return super.query((QueryImpl) query);
    }

    /**
     * Fulfils BeanInitiateInvoke: the base class is asked to ensure an index on organId, code and
     * name.
     */
    public void init() {
        ensureIndex("organId");
        ensureIndex("code");
        ensureIndex("name");
    }

    /**
     * Deal is the class the base class builds from stored data.
     */
    protected Class<Deal> getClassConvetor() {
        return Deal.class;
    }

}
