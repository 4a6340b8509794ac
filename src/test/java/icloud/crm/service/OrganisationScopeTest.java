/*
 * Checks organisation isolation for seven services, each given with the form field it stores text
 * in. A record is added under a fresh organisation. A second fresh organisation then lists,
 * updates twice, deletes and forges an add. The owner's list must still hold exactly the one
 * original record.
 */
package icloud.crm.service;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Another organisation's records are never listed, changed or removed, and an add posted for
 * another organisation stores nothing.
 */
class OrganisationScopeTest {

    @ParameterizedTest
    @CsvSource({ "crm/contact, name", "crm/deal, name", "crm/note, name", "crm/activity-log, note",
            "crm/settings/currency, name", "crm/settings/product, name", "crm/settings/sales-org-unit, name" })
    void anotherOrganisationCannotReachTheRecords(String service, String field) throws Exception {
        String mine = UUID.randomUUID().toString();
        String theirs = UUID.randomUUID().toString();
        String uuid = call(mine, service + "/add", "organId", mine, field, "mine").get("uuid").asText();

        assertEquals(0, call(theirs, service + "/list").get("total").asInt());
        call(theirs, service + "/update", "organId", theirs, "uuid", uuid, field, "theirs");
        // Names the owner's organisation in the form while the header names the other one; the
        // record must still read "mine" afterwards.
        call(theirs, service + "/update", "organId", mine, "uuid", uuid, field, "theirs");
        call(theirs, service + "/delete", "uuid", uuid);
        // The forged add must not land in the owner's list, which is why the total at the end is
        // still one.
        call(theirs, service + "/add", "organId", mine, field, "forged");

        JsonNode records = call(mine, service + "/list");
        assertEquals(1, records.get("total").asInt());
        assertEquals("mine", records.at("/items/0/" + field).asText());
    }
}
