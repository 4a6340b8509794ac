/*
 * Adds two deals in a fresh organisation, finds the first by code and by name, renames it and
 * deletes it; the second deal remains, so the final total is one.
 */
package icloud.crm.service.deal;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class DealServicesTest {

    @Test
    void dealIsAddedListedByCodeAndNameUpdatedAndDeleted() throws Exception {
        String org = UUID.randomUUID().toString();
        String uuid = call(org, "crm/deal/add", "organId", org, "code", "D1", "name", "Big deal").get("uuid").asText();
        call(org, "crm/deal/add", "organId", org, "code", "D2", "name", "Small deal");

        // D2 was added too, so item 0 being D1's uuid shows the code filter left D2 out.
        assertEquals(uuid, call(org, "crm/deal/list", "code", "D1").at("/items/0/uuid").asText());
        assertEquals(uuid, call(org, "crm/deal/list", "name", "Big deal").at("/items/0/uuid").asText());

        call(org, "crm/deal/update", "organId", org, "uuid", uuid, "code", "D1", "name", "Bigger deal");
        assertEquals("Bigger deal", call(org, "crm/deal/list", "uuid", uuid).at("/items/0/name").asText());

        call(org, "crm/deal/delete", "uuid", uuid);
        assertEquals(1, call(org, "crm/deal/list").get("total").asInt());
    }
}
