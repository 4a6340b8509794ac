/*
 * Common base type for the CRM data services; it adds nothing to PluginSubfirmAbstraction.
 */
package icloud.crm.service;

import com.inet.xportal.module.web.plugin.dataservice.PluginSubfirmAbstraction;

public abstract class AppAbstractService extends PluginSubfirmAbstraction {
}
