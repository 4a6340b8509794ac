/*
 * Converts a stored lead into contacts. The lead, found by uuid within the caller's organisation,
 * yields an E_COMPANY contact when it has a company name and an E_PERSON contact when it has a
 * person name, and each contact is logged as E_CREATED. The company contact is created first so
 * the person contact can carry its uuid. The lead is then marked converted with time and principal
 * and saved. The response is the company contact uuid if one was made, else the person contact
 * uuid, or the lead uuid when nothing was converted.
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

import icloud.crm.bo.ContactBO;
import icloud.crm.bo.LeadBO;
import icloud.crm.bo.common.ActivityLogBO;
import icloud.crm.model.common.ActivityLog;
import icloud.crm.model.contact.Contact;
import icloud.crm.model.lead.Lead;
import icloud.crm.service.AppAbstractService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("ICLOUD_CRM_LEAD_CONVERT")
@XPortalDataService(roles = { "community" }, description = "Lead - Convert")
@XPortalPageRequest(uri = "crm/lead/convert", inherit = true, transaction = true, result = "json-xstream")
public class LeadConvertDS extends AppAbstractService {

	@Inject
	private LeadBO leadBO;
	@Inject
	private ActivityLogBO activityLogBO;
	@Inject
	private ContactBO contactBO;

	@SuppressWarnings("unchecked")
	@Override
	protected WebDataService service(SiteDataModel site, SubFirmProfile profile, AbstractBaseAction action,
			Map<String, Object> msg) throws WebOSBOException {
		String organiId = profile.getOrganiId();
		String leadId = XParamUtils.getString("uuid", msg, "");

		Query<Lead> query = new QueryImpl<Lead>();
		query.field("organId").equal(organiId);
		query.field("uuid").equal(leadId);

		// The lead is looked up within the caller's organisation only; an unknown or foreign uuid,
		// or a lead already converted, writes nothing and just echoes the uuid back.
		if (leadBO.search(query).getTotal() > 0) {

			// Runs the same query a second time to fetch the item; the count check above keeps
			// get(0) from failing.
			Lead lead = leadBO.search(query).getItems().get(0);
			if (Boolean.TRUE.equals(lead.getConverted())) {
				return new ObjectWebDataservice(leadId);
			}
			Boolean hasPerson = false;
			Boolean hasCompany = false;

			// Both names must be non-null, since equals is called on them; an empty string counts
			// as no name.
			if (!lead.getPersonName().equals("")) {
				hasPerson = true;
			}

			if (!lead.getCompanyName().equals("")) {
				hasCompany = true;
			}

			// These stay empty unless the matching contact is created, so a person-only lead gives
			// its contact an empty companyId.
			String companyUUID = "";
			String personUUID = "";
			if (hasCompany) {
				Contact co = convert(lead);
				co.setName(lead.getCompanyName());
				co.setType("E_COMPANY");
				co.setLeadName(lead.getCompanyName());
				co.setCreatedAt(System.currentTimeMillis());
				co.setCreatedByCode(SecurityUtil.getPrincipal());
				companyUUID = contactBO.add(co);

				// Log

				ActivityLog log = new ActivityLog();
				log.setOrganId(organiId);
				log.setOwnerType("E_CONTACT");
				log.setOwnerId(companyUUID);
				log.setActivityType("E_CREATED");
				log.setNote(co.getName());
				log.setCreatedAt(System.currentTimeMillis());
				log.setCreatedByCode(SecurityUtil.getPrincipal());
				activityLogBO.add(log);

				// #Log
			}

			if (hasPerson) {
				// convert returns a fresh Contact, so every field set below starts from the lead's
				// organisation, owner and uuid.
				Contact co = convert(lead);
				co.setName(lead.getPersonName());
				co.setType("E_PERSON");
				co.setLeadName(lead.getPersonName());
				co.setCreatedAt(System.currentTimeMillis());
				co.setCreatedByCode(SecurityUtil.getPrincipal());
				co.setCompanyId(companyUUID);
				co.setCompanyName(lead.getCompanyName());
				co.setCreatedAt(System.currentTimeMillis());
				co.setCreatedByCode(SecurityUtil.getPrincipal());
				personUUID = contactBO.add(co);

				// Log

				ActivityLog log = new ActivityLog();
				log.setOrganId(organiId);
				log.setOwnerType("E_CONTACT");
				log.setOwnerId(personUUID);
				log.setActivityType("E_CREATED");
				log.setNote(co.getName());
				log.setCreatedAt(System.currentTimeMillis());
				log.setCreatedByCode(SecurityUtil.getPrincipal());
				activityLogBO.add(log);

				// #Log
			}

			lead.setConverted(true);
			lead.setConvertedAt(System.currentTimeMillis());
			lead.setConvertedByCode(SecurityUtil.getPrincipal());
			// The lead is saved only after its contacts, so a later call with this uuid stops at
			// the converted check instead of creating the contacts again.
			leadBO.update(leadId, lead);

			// Example: a lead with both names returns the company uuid, and one with only a person
			// name returns the person uuid. One with neither name makes no contact, is still
			// marked converted and returns an empty string.
			if (hasCompany) {
				return new ObjectWebDataservice(companyUUID);
			} else {
				return new ObjectWebDataservice(personUUID);
			}
		}

		return new ObjectWebDataservice(leadId);
	}

	// Copies only the organisation, the owner fields and the lead uuid; the caller sets the name,
	// type, company link and audit fields.
	Contact convert(Lead lead) {
		Contact contact = new Contact();
		contact.setOrganId(lead.getOrganId());
		contact.setOwnerCode(lead.getOwnerCode());
		contact.setOwnerId(lead.getOwnerId());
		contact.setOwnerName(lead.getOwnerName());
		contact.setLeadId(lead.getUuid());

		return contact;
	}
}
