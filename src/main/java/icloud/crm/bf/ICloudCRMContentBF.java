/*
 * Provides the CRM's MagicContentBF bean. It carries the ICloudCRMContext content context, the
 * same one every BO constructor here asks for when injecting its MagicContentBF.
 */
package icloud.crm.bf;

import com.inet.xportal.nosql.web.bf.MagicContentBF;
import com.inet.xportal.nosql.web.provider.NoSQLConfigProvider;
import com.inet.xportal.web.context.ApplicationContext;
import com.inet.xportal.web.context.ContentContext;

import icloud.crm.AppConstants;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICloudCRMContentBF")
@ContentContext(context = AppConstants.DB_CONTEXT)
public class ICloudCRMContentBF extends MagicContentBF {

    /**
     * The NoSQL config provider is taken from the ICloudCRMNoSQLProvider application context and
     * passed unchanged to the base class.
     */
    @Inject
    protected ICloudCRMContentBF(@ApplicationContext(context = "ICloudCRMNoSQLProvider") NoSQLConfigProvider noSQLConfigProvider) {
        super(noSQLConfigProvider);
    }

    /**
     * Answers true unconditionally, with no dependence on configuration.
     */
    protected boolean isDbContext() {
        return true;
    }

}
