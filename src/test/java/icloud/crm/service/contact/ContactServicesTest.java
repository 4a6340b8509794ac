/*
 * Adds a company and a person linked to it, then checks the creation log, paging, filtering,
 * update and delete of contacts in a fresh organisation.
 */
package icloud.crm.service.contact;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ContactServicesTest {

    @Test
    void contactIsAddedWithItsLogListedNewestFirstUpdatedAndDeleted() throws Exception {
        String org = UUID.randomUUID().toString();
        String acme = call(org, "crm/contact/add", "organId", org, "name", "Acme", "type", "E_COMPANY")
                .get("uuid").asText();
        // Gives Bob a later timestamp than Acme, so newest-first listing puts Bob first: limit 1
        // returns Bob, offset 1 returns Acme.
        Thread.sleep(5);
        String bob = call(org, "crm/contact/add", "organId", org, "name", "Bob", "type", "E_PERSON",
                "companyId", acme, "companyName", "Acme").get("uuid").asText();

        // Adding a contact writes an E_CREATED entry owned by the new contact, with the contact's
        // name as its note.
        JsonNode log = call(org, "crm/activity-log/list", "ownerId", acme).at("/items/0");
        assertEquals("E_CONTACT", log.get("ownerType").asText());
        assertEquals("E_CREATED", log.get("activityType").asText());
        assertEquals("Acme", log.get("note").asText());

        // total counts all matches, 2 here, even though limit 1 returns only one item.
        JsonNode firstPage = call(org, "crm/contact/list", "limit", "1");
        assertEquals(2, firstPage.get("total").asInt());
        assertEquals(bob, firstPage.at("/items/0/uuid").asText());
        assertEquals(acme, call(org, "crm/contact/list", "offset", "1").at("/items/0/uuid").asText());
        // Both filters must hold at once: only the person at Acme matches.
        assertEquals(bob, call(org, "crm/contact/list", "type", "E_PERSON", "companyName", "Acme")
                .at("/items/0/uuid").asText());

        call(org, "crm/contact/update", "organId", org, "uuid", bob, "name", "Robert", "type", "E_PERSON");
        assertEquals("Robert", call(org, "crm/contact/list", "uuid", bob).at("/items/0/name").asText());

        call(org, "crm/contact/delete", "uuid", bob);
        assertEquals(0, call(org, "crm/contact/list", "uuid", bob).get("total").asInt());
    }
}
