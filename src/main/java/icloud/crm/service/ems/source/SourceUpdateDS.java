/*
 * Updates a Source from the request model only after two organization checks. The model's organId
 * must equal the caller's, and a stored record with the model's uuid must already exist under that
 * same organization. Only when both hold is the record updated by uuid; otherwise nothing is
 * written. The model is returned in every case.
 */
package icloud.crm.service.ems.source;

import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.ems.SourceBO;
import icloud.crm.model.ems.Source;
import icloud.crm.service.AppAbstractService;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_EMS_SOURCE_UPDATE")
@XPortalDataService(roles = "community", description = "Source - Update")
@XPortalPageRequest(uri = "crm/ems/source/update", inherit = true, transaction = true, result = "json-xstream")
public class SourceUpdateDS extends AppAbstractService {

	@Inject
	private SourceBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteModel, SubFirmProfile customerProfile,
			AbstractBaseAction action, Map<String, Object> parameters) throws WebOSBOException {
		String organId = customerProfile.getOrganiId();
		Source source = action.getModel(Source.class);		
		// The stamp is set before the checks, so a rejected request still comes back with fresh
		// modifiedAt and modifiedByCode values.
		source.setModifiedAt((new Date()).getTime());
		source.setModifiedByCode(SecurityUtil.getPrincipal());
		
                if(organId.equals(source.getOrganId())) {
                    // Shiro's hasLength is false for both null and empty strings, so a model
                    // without a uuid is never searched for or written.
                    if (StringUtils.hasLength(source.getUuid())) {
                            // the stored document must belong to the caller's organization as well
                            Query query = new QueryImpl();
                            query.field("uuid").equal(source.getUuid());
                            query.field("organId").equal(organId);
                            SearchDTO dto = bo.search(query);
                            // A total of 0 means the uuid is absent or held by another
                            // organization, and the update is skipped.
                            if (dto != null && dto.getTotal() > 0)
                                    bo.update(source.getUuid(), source);
                    }
                }
		return new ObjectWebDataservice(source);
	}
}
