/*
 * Supplies the NoSQL configuration for the icloud_crm_db big-data context. The injector builds it
 * from the CloudConfigAbstraction registered as ICloudCRMConfigBF and passes that config straight
 * to the base provider.
 */
package icloud.crm.provider;

import com.inet.xportal.nosql.web.provider.CloudConfigAbstraction;
import com.inet.xportal.nosql.web.provider.NoSQLConfigProviderAbstraction;
import com.inet.xportal.web.annotation.XPortalBigData;
import com.inet.xportal.web.context.ApplicationContext;

import javax.inject.Inject;

@ApplicationContext(context = "ICloudCRMNoSQLProvider")
@XPortalBigData(context = "icloud_crm_db")
public class ICloudCRMNoSQLProvider  extends NoSQLConfigProviderAbstraction{

	@Inject
    protected ICloudCRMNoSQLProvider(@ApplicationContext(context = "ICloudCRMConfigBF") CloudConfigAbstraction config) {
        super(config);
    }

    @Override
    public boolean contextEnabled() {
        // Returns false in every case, whatever config was injected.
        return false;
    }
}
