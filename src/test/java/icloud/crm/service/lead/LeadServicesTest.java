/*
 * Covers the lead life cycle in fresh organisations. It checks add with contact lists and a log
 * entry, status change, delete with its log, and conversion into contacts, including single-name
 * leads. It also checks isolation from another organisation. Conversion answers a bare uuid: the
 * new company, or the person when there is no company, or the lead's own uuid when no contact is
 * made.
 */
package icloud.crm.service.lead;

import static icloud.crm.HostClient.call;
import static icloud.crm.HostClient.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class LeadServicesTest {

    @Test
    void leadIsAddedWithItsContactInfoAndLogThenUpdatedAndDeletedWithItsLog() throws Exception {
        String org = UUID.randomUUID().toString();
        JsonNode lead = call(org, "crm/lead/add", "organId", org, "code", "L1", "personName", "Bob",
                "companyName", "Bobco", "phonesStr", "[{\"phoneNo\":\"123\"}]",
                "emailsStr", "[{\"emailAddress\":\"bob@bobco.test\"}]");
        String uuid = lead.get("uuid").asText();
        // The *Str fields are JSON arrays turned into contactInfo lists, already present in the
        // add reply.
        assertEquals("123", lead.at("/contactInfo/phones/0/phoneNo").asText());
        assertEquals("bob@bobco.test", lead.at("/contactInfo/emails/0/emailAddress").asText());
        // The creation log note takes personName here; the single-name test shows companyName used
        // when only that is given.
        assertEquals("Bob", call(org, "crm/activity-log/list", "ownerId", uuid).at("/items/0/note").asText());
        assertEquals(1, call(org, "crm/lead/list", "code", "L1", "converted", "false").get("total").asInt());

        // The pause makes the status-change entry newer than the creation entry, so it is item 0.
        Thread.sleep(5);
        call(org, "crm/lead/update", "organId", org, "uuid", uuid, "code", "L1", "personName", "Bob",
                "statusId", "s1", "statusName", "Hot", "websitesStr", "[{\"websiteUrl\":\"bobco.test\"}]");
        JsonNode log = call(org, "crm/activity-log/list", "ownerId", uuid).at("/items/0");
        assertEquals("E_STATUS_CHANGED", log.get("activityType").asText());
        assertEquals("Hot", log.get("note").asText());
        JsonNode stored = call(org, "crm/lead/list", "uuid", uuid).at("/items/0");
        // phonesStr was left out of the update, and the stored phones come back empty, not kept
        // from the add.
        assertEquals(0, stored.at("/contactInfo/phones").size());
        assertEquals("bobco.test", stored.at("/contactInfo/websites/0/websiteUrl").asText());

        call(org, "crm/lead/delete", "uuid", uuid);
        assertEquals(0, call(org, "crm/lead/list", "uuid", uuid).get("total").asInt());
        // Deleting a lead also removes its activity-log entries.
        assertEquals(0, call(org, "crm/activity-log/list", "ownerId", uuid).get("total").asInt());
    }

    @Test
    void leadIsConvertedIntoACompanyAndAPersonOfThatCompany() throws Exception {
        String org = UUID.randomUUID().toString();
        String uuid = call(org, "crm/lead/add", "organId", org, "personName", "Bob", "companyName", "Bobco")
                .get("uuid").asText();

        // convert replies with the company contact's uuid as a bare JSON string, read with asText.
        String company = call(org, "crm/lead/convert", "uuid", uuid).asText();
        assertEquals("E_COMPANY", call(org, "crm/contact/list", "uuid", company).at("/items/0/type").asText());
        JsonNode person = call(org, "crm/contact/list", "companyId", company).at("/items/0");
        assertEquals("Bob", person.get("name").asText());
        assertEquals("E_PERSON", person.get("type").asText());
        assertEquals(uuid, person.get("leadId").asText());
        // Converting again returns the lead's own uuid and creates nothing, so the contact total
        // stays 2.
        assertEquals(uuid, call(org, "crm/lead/convert", "uuid", uuid).asText());
        assertEquals(2, call(org, "crm/contact/list").get("total").asInt());
        // The company's creation log uses the company name, and the person gets its own E_CREATED
        // entry.
        assertEquals("Bobco", call(org, "crm/activity-log/list", "ownerId", company).at("/items/0/note").asText());
        assertEquals("E_CREATED", call(org, "crm/activity-log/list", "ownerId", person.get("uuid").asText())
                .at("/items/0/activityType").asText());

        JsonNode lead = call(org, "crm/lead/list", "converted", "true").at("/items/0");
        assertEquals(uuid, lead.get("uuid").asText());
        assertEquals("u1", lead.get("convertedByCode").asText());
        assertTrue(lead.get("convertedAt").asLong() > 0);
    }

    @Test
    void leadWithOnlyOneNameIsLoggedAndConvertedUnderThatName() throws Exception {
        String org = UUID.randomUUID().toString();
        String companyLead = call(org, "crm/lead/add", "organId", org, "companyName", "Solo Co").get("uuid").asText();
        assertEquals("Solo Co", call(org, "crm/activity-log/list", "ownerId", companyLead).at("/items/0/note").asText());
        // A lead with only a company name converts into a company contact.
        String company = call(org, "crm/lead/convert", "uuid", companyLead).asText();
        assertEquals("E_COMPANY", call(org, "crm/contact/list", "uuid", company).at("/items/0/type").asText());

        String personLead = call(org, "crm/lead/add", "organId", org, "personName", "Ann").get("uuid").asText();
        // With only a person name, convert returns the person's uuid and the person has an empty
        // companyId; each lead made one contact, hence the total of 2.
        String person = call(org, "crm/lead/convert", "uuid", personLead).asText();
        JsonNode contact = call(org, "crm/contact/list", "uuid", person).at("/items/0");
        assertEquals("E_PERSON", contact.get("type").asText());
        assertEquals("", contact.get("companyId").asText());
        assertEquals(2, call(org, "crm/contact/list").get("total").asInt());
    }

    @Test
    void anotherOrganisationsLeadIsNeverListedChangedConvertedOrRemoved() throws Exception {
        String mine = UUID.randomUUID().toString();
        String theirs = UUID.randomUUID().toString();
        String uuid = call(mine, "crm/lead/add", "organId", mine, "personName", "Bob").get("uuid").asText();

        assertEquals(0, call(theirs, "crm/lead/list").get("total").asInt());
        // Unlike the shared scope test, an update of this lead from another organisation must fail
        // with a non-200 status, so send is used instead of call.
        assertNotEquals(200, send(theirs, "crm/lead/update", "organId", theirs, "uuid", uuid, "personName", "X")
                .statusCode());
        // Converting another organisation's lead answers the lead's uuid, as for an already
        // converted lead, and creates no contact in either organisation.
        assertEquals(uuid, call(theirs, "crm/lead/convert", "uuid", uuid).asText());
        call(theirs, "crm/lead/delete", "uuid", uuid);
        call(theirs, "crm/lead/add", "organId", mine, "personName", "Forged");

        JsonNode leads = call(mine, "crm/lead/list");
        assertEquals(1, leads.get("total").asInt());
        assertEquals("Bob", leads.at("/items/0/personName").asText());
        // The lead must still be unconverted after the foreign convert call.
        assertEquals(false, leads.at("/items/0/converted").asBoolean());
        assertEquals(0, call(mine, "crm/contact/list").get("total").asInt());
        assertEquals(0, call(theirs, "crm/contact/list").get("total").asInt());
    }
}
