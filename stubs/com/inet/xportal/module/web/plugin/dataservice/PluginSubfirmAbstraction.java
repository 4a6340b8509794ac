package com.inet.xportal.module.web.plugin.dataservice;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.WebDataService;

import java.util.Map;

/**
 * Stand-in for the platform's class of the same name: the base of a data service, which the host
 * calls with the caller's organisation and the request.
 */
public abstract class PluginSubfirmAbstraction {
    protected abstract WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
            Map<String, Object> params) throws WebOSBOException;
}
