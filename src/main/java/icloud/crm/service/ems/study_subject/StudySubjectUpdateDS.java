/*
 * Updates a StudySubject from the request model only when it passes two organization checks.
 * First, the model's organId must equal the caller's organization. Then a stored record with the
 * model's uuid must be found under that same organization. If either check fails, nothing is
 * written. The model is returned either way, with its modification stamp already set.
 */
package icloud.crm.service.ems.study_subject;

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

import icloud.crm.bo.ems.StudySubjectBO;
import icloud.crm.model.ems.StudySubject;
import icloud.crm.service.AppAbstractService;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_EMS_STUDY_SUBJECT_UPDATE")
@XPortalDataService(roles = "community", description = "Study Subject - Update")
@XPortalPageRequest(uri = "crm/ems/study-subject/update", inherit = true, transaction = true, result = "json-xstream")
public class StudySubjectUpdateDS extends AppAbstractService {

	@Inject
	private StudySubjectBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteModel, SubFirmProfile customerProfile,
			AbstractBaseAction action, Map<String, Object> parameters) throws WebOSBOException {
		String organId = customerProfile.getOrganiId();
		StudySubject studySubject = action.getModel(StudySubject.class);		
		// The stamp is applied before any check, so even a request that is not written is returned
		// with new modifiedAt and modifiedByCode values.
		studySubject.setModifiedAt((new Date()).getTime());
		studySubject.setModifiedByCode(SecurityUtil.getPrincipal());
		
                if(organId.equals(studySubject.getOrganId())) {
                    // hasLength is false for a null or empty uuid, so a subject without an id is
                    // neither looked up nor updated.
                    if (StringUtils.hasLength(studySubject.getUuid())) {
                            // the stored document must belong to the caller's organization as well
                            Query query = new QueryImpl();
                            query.field("uuid").equal(studySubject.getUuid());
                            query.field("organId").equal(organId);
                            SearchDTO dto = bo.search(query);
                            // The update runs only when the search finds at least one match; a
                            // total of 0 means the uuid does not exist under this organization.
                            if (dto != null && dto.getTotal() > 0)
                                    bo.update(studySubject.getUuid(), studySubject);
                    }
                }
		return new ObjectWebDataservice(studySubject);
	}
}
