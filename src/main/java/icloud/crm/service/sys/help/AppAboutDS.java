/*
 * Serves a fixed "about" record as JSON at the crm/sys/help/about/get request path. The service
 * override fills an AppAbout with hard-coded name, version, author, release date and remark,
 * without reading the site, profile, action or parameters it is given. It wraps the record in an
 * ObjectWebDataservice, and the framework serializes that as "json-xstream".
 */
package icloud.crm.service.sys.help;

import com.inet.xportal.module.web.plugin.dataservice.PluginSubfirmAbstraction;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;

import icloud.crm.model.sys.AppAbout;

import java.util.Map;

import javax.inject.Named;

@Named(value = "ICLOUD_CRM_SYS_HELP_ABOUT_GET")
@XPortalDataService(description = "iCloud CRM About")
@XPortalPageRequest(uri = "crm/sys/help/about/get", inherit = true, result = "json-xstream")
public class AppAboutDS extends PluginSubfirmAbstraction {
    @Override
    protected WebDataService service(SiteDataModel siteInfo, SubFirmProfile profile, AbstractBaseAction action,
            Map<String, Object> params) throws WebOSBOException {

        AppAbout data = new AppAbout();
        data.setName("iCloud CRM");
        data.setVersion("0.1.0");
        data.setAuthor("iCloud");
        data.setReleaseDate("6 August 2020, 23:30:00");
        // Unicode escapes are turned into characters before compilation, so this literal does not
        // depend on the source file encoding.
        data.setRemark("\u0110ang trong giai \u0111o\u1ea1n ph\u00e1t tri\u1ec3n.");

        return new ObjectWebDataservice(data);
    }
}
