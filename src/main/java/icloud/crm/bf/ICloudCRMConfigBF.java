/*
 * Supplies the CRM application's configuration as a named, default, singleton bean registered
 * under the ICloudCRMConfigBF application context, with all behaviour inherited from
 * CloudConfigAbstraction.
 */
package icloud.crm.bf;

import com.inet.xportal.nosql.web.bo.AbstractPairValueBO;
import com.inet.xportal.nosql.web.provider.CloudConfigAbstraction;
import com.inet.xportal.web.context.ApplicationContext;
import com.inet.xportal.web.context.ContentContext;

import javax.enterprise.inject.Default;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("ICloudCRMConfigBF")
@Default
@ApplicationContext(context = "ICloudCRMConfigBF")
@Singleton
public class ICloudCRMConfigBF extends CloudConfigAbstraction {

    /**
     * The injected pair-value BO comes from the CloudPairValue content context and is handed on
     * with the config key and properties file name.
     */
    @Inject
    public ICloudCRMConfigBF(@ContentContext(context = "CloudPairValue") AbstractPairValueBO pairValueBO) {
        
        super(pairValueBO, "icloud-crm-config", "icloud-crm.properties");
    }

}
