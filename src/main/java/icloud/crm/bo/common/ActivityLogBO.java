/*
 * Stores, updates and queries ActivityLog records via MagicContentBO, bound to the
 * ICloudCRMContext content BF. Each method passes straight to the base class, and init names the
 * fields to index, including owner and creator fields.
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
import icloud.crm.model.common.ActivityLog;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("ICLOUD_CRM_ActivityLogBO")
public class ActivityLogBO extends MagicContentBO<ActivityLog> implements BeanInitiateInvoke {

    private static final Logger logger = LoggerFactory.getLogger(ActivityLog.class);

    @Inject
    public ActivityLogBO(@ContentContext(context = AppConstants.DB_CONTEXT) MagicContentBF contentBF) {
        // The key crm_activity_log is handed to the base class together with the content BF.
        super(contentBF, "crm_activity_log");
    }

    @Override
    public String add(ActivityLog def) throws WebOSBOException {
        // No added behaviour; the result string and any WebOSBOException come from the base class.
        return super.add(def);
    }

    @Override
    public void update(String id, ActivityLog def) throws WebOSBOException {
        super.update(id, def);
    }

    /**
     * Requires a QueryImpl at runtime: another implementation fails the cast with
     * ClassCastException, while null is forwarded.
     */
    public SearchDTO<ActivityLog> search(Query<JSONDB> query) throws WebOSBOException {
        return super.query((QueryImpl) query);
    }

    /**
     * Fulfils BeanInitiateInvoke: ensures indexes on organId, ownerId, ownerType, activityType and
     * createdByCode.
     */
    public void init() {
        ensureIndex("organId");
        ensureIndex("ownerId");
        ensureIndex("ownerType");
        ensureIndex("activityType");
        ensureIndex("createdByCode");
    }

    /**
     * Tells the base class to convert stored data into ActivityLog objects.
     */
    protected Class<ActivityLog> getClassConvetor() {
        return ActivityLog.class;
    }

}
