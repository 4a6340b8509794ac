/*
 * Updates a lead from the request. It binds the submitted Lead and rebuilds its ContactInfo from
 * five string parameters. It loads the stored lead with the same uuid in the caller's organisation
 * to compare status ids, and logs E_STATUS_CHANGED when they differ. It saves the lead under its
 * uuid. Logging and saving happen only when the submitted organId equals the caller's, and the
 * bound lead is returned in every case.
 */
package icloud.crm.service.lead;

import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalDataService;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.interfaces.WebDataService;
import com.inet.xportal.web.util.SecurityUtil;
import com.inet.xportal.web.util.XParamUtils;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import icloud.crm.bo.LeadBO;
import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.common.ActivityLog;
import icloud.crm.model.common.ContactInfo;
import icloud.crm.model.lead.Lead;
import icloud.crm.service.AppAbstractService;
import icloud.crm.utils.AppUtil;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.shiro.util.StringUtils;

@Named("ICLOUD_CRM_LEAD_UPDATE")
@XPortalDataService(roles = { "community" }, description = "Lead - Update")
@XPortalPageRequest(uri = "crm/lead/update", inherit = true, transaction = true, result = "json-xstream")
public class LeadUpdateDS extends AppAbstractService {

	@Inject
	private LeadBO bo;
	@Inject
	private ActivityLogBO activityLogBO;

	@SuppressWarnings("unchecked")
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> msg) throws WebOSBOException {
		String organiId = profile.getOrganiId();
		Lead lead = action.getModel(Lead.class);

		// This is built before the lookup but attached to the lead only after the status
		// comparison; the setters apply phones, messengers, emails, websites and addresses in that
		// order.
		ContactInfo contactInfo = AppUtil.contactInfoSetAddresses(
				AppUtil.contactInfoSetWebsites(
						AppUtil.contactInfoSetEmails(
								AppUtil.contactInfoSetMessengers(
										AppUtil.contactInfoSetPhones(action.getModel(ContactInfo.class),
												XParamUtils.getString("phonesStr", msg)),
										XParamUtils.getString("messengersStr", msg)),
								XParamUtils.getString("emailsStr", msg)),
						XParamUtils.getString("websitesStr", msg)),
				XParamUtils.getString("addressesStr", msg));

		ActivityLog log = new ActivityLog();
		Query<Lead> query = new QueryImpl<Lead>();
		query.field("organId").equal(organiId);
		query.field("uuid").equal(lead.getUuid());
		// This throws when the search finds no lead with this uuid in the caller's organisation,
		// and it runs before the organId check below.
		Lead oldLead = bo.search(query).getItems().get(0);
		log.setOrganId(organiId);
		log.setOwnerType("E_LEAD");
		log.setOwnerId(lead.getUuid());
		// The log is filled in here but stored only on a status change; its activity type and note
		// are set below.
		log.setCreatedAt(System.currentTimeMillis());
		log.setCreatedByCode(SecurityUtil.getPrincipal());

		// A status change is logged only when the submitted organId matches the caller's, as the
		// update below then runs; a null old statusId throws.
		if (organiId.equals(lead.getOrganId()) && !oldLead.getStatusId().equals(lead.getStatusId())) {
			log.setActivityType("E_STATUS_CHANGED");
			log.setNote(lead.getStatusName());
			activityLogBO.add(log);
		}

		lead.setContactInfo(contactInfo);
		// Only the modification fields are stamped here; createdAt and createdByCode are left as
		// the request bound them.
		lead.setModifiedAt(System.currentTimeMillis());
		lead.setModifiedByCode(SecurityUtil.getPrincipal());

		if (organiId.equals(lead.getOrganId())) {
			if (StringUtils.hasLength(lead.getUuid())) {
				bo.update(lead.getUuid(), lead);
			}
			return new ObjectWebDataservice(lead);
		}

		return new ObjectWebDataservice(lead);
	}
}
