/*
 * Handles a request to add a lead. It binds a Lead and a ContactInfo from the request and fills
 * the contact info from five string parameters. It stamps the creation and modification fields,
 * and stores the lead only when its organId matches the caller's organisation. A stored lead also
 * gets an E_CREATED activity log entry. The bound lead is returned either way.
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

@Named("ICLOUD_CRM_LEAD_ADD")
@XPortalDataService(roles = { "community" }, description = "Lead - Add")
@XPortalPageRequest(uri = "crm/lead/add", inherit = true, transaction = true, result = "json-xstream")
public class LeadAddDS extends AppAbstractService {

	@Inject
	private LeadBO bo;
	@Inject
	private ActivityLogBO activityLogBO;

	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> msg) throws WebOSBOException {
		String organiId = profile.getOrganiId();
		Lead lead = action.getModel(Lead.class);

		// The calls nest so each AppUtil setter receives the ContactInfo returned by the one
		// inside it: phones first, then messengers, emails, websites and addresses.
		lead.setContactInfo(
				AppUtil.contactInfoSetAddresses(
						AppUtil.contactInfoSetWebsites(
								AppUtil.contactInfoSetEmails(
										AppUtil.contactInfoSetMessengers(
												AppUtil.contactInfoSetPhones(
														action.getModel(ContactInfo.class),
														XParamUtils.getString("phonesStr", msg)),
												XParamUtils.getString("messengersStr", msg)),
										XParamUtils.getString("emailsStr", msg)),
								XParamUtils.getString("websitesStr", msg)),
						XParamUtils.getString("addressesStr", msg)));

		lead.setCreatedAt(System.currentTimeMillis());
		lead.setCreatedByCode(SecurityUtil.getPrincipal());
		// Reuses the creation time, so a new lead's createdAt and modifiedAt are equal.
		lead.setModifiedAt(lead.getCreatedAt());
		lead.setModifiedByCode(SecurityUtil.getPrincipal());

		// A lead whose submitted organId differs from the caller's organisation is neither stored
		// nor logged, yet it is still echoed back with its audit fields set.
		if (organiId.equals(lead.getOrganId())) {
			String uuid = bo.add(lead);

			// Log

			ActivityLog log = new ActivityLog();
			log.setOrganId(organiId);
			log.setOwnerType("E_LEAD");
			log.setOwnerId(uuid);
			log.setActivityType("E_CREATED");

			// The person name must be non-null here or this throws; an empty person name makes the
			// company name the log note.
			if (!lead.getPersonName().equals("")) {
				log.setNote(lead.getPersonName());
			} else {
				log.setNote(lead.getCompanyName());
			}

			log.setCreatedAt(System.currentTimeMillis());
			log.setCreatedByCode(SecurityUtil.getPrincipal());

			activityLogBO.add(log);

			// #End Log

			return new ObjectWebDataservice(lead);
		}

		return new ObjectWebDataservice(lead);
	}
}
