/*
 * Handles a create request for a StudySubject in the same way as the Source create service. The
 * request model gets the current time in milliseconds and the caller's principal as its creation
 * stamp. It is added through the business object only when its organId equals the caller profile's
 * organization. The stamped model is returned whether or not it was stored.
 */
package icloud.crm.service.ems.study_subject;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;

import icloud.crm.bo.ems.StudySubjectBO;
import icloud.crm.model.ems.StudySubject;
import icloud.crm.service.AppAbstractService;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_EMS_STUDY_SUBJECT_CREATE")
@XPortalDataService(roles = "community", description = "Study Subject - Create")
@XPortalPageRequest(uri = "crm/ems/study-subject/create", inherit = true, transaction = true, result = "json-xstream")
public class StudySubjectCreateDS extends AppAbstractService {

	@Inject
	private StudySubjectBO bo;

	@Override
	protected WebDataService service(SiteDataModel siteModel, SubFirmProfile customerProfile, AbstractBaseAction action, Map<String, Object> parameters) throws WebOSBOException {
		String organId = customerProfile.getOrganiId();
		StudySubject studySubject = action.getModel(StudySubject.class);
		studySubject.setCreatedAt((new Date()).getTime());
		studySubject.setCreatedByCode(SecurityUtil.getPrincipal());		
                // Because equals is called on the profile's id, a null or foreign organId in the
                // request leaves the subject unsaved, and no error is raised.
                if(organId.equals(studySubject.getOrganId())) {                   
                    bo.add(studySubject);
		}
		return new ObjectWebDataservice(studySubject);
	}
}
