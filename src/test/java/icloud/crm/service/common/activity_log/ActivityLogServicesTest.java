/*
 * Runs activity-log entries through add, list by owner, update and delete inside a fresh
 * organisation, so other runs cannot change the totals.
 */
package icloud.crm.service.common.activity_log;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ActivityLogServicesTest {

    @Test
    void entryIsAddedListedByOwnerNewestFirstUpdatedAndDeleted() throws Exception {
        String org = UUID.randomUUID().toString();
        String first = call(org, "crm/activity-log/add", "organId", org, "ownerId", "o-1", "note", "Met")
                .get("uuid").asText();
        // The pause gives the second entry a later timestamp, so newest-first ordering puts it at
        // index 0 instead of tying with the first.
        Thread.sleep(5);
        String second = call(org, "crm/activity-log/add", "organId", org, "ownerId", "o-1", "note", "Phoned")
                .get("uuid").asText();
        // An entry under another owner, there to show that the ownerId filter drops it and the
        // total stays two.
        call(org, "crm/activity-log/add", "organId", org, "ownerId", "o-2", "note", "Other");

        JsonNode owned = call(org, "crm/activity-log/list", "ownerId", "o-1");
        assertEquals(2, owned.get("total").asInt());
        assertEquals(second, owned.at("/items/0/uuid").asText());
        assertEquals(first, owned.at("/items/1/uuid").asText());

        call(org, "crm/activity-log/update", "organId", org, "uuid", first, "ownerId", "o-1", "note", "Met twice");
        // Listing by uuid returns just the updated entry, so item 0 is it.
        assertEquals("Met twice", call(org, "crm/activity-log/list", "uuid", first).at("/items/0/note").asText());

        call(org, "crm/activity-log/delete", "uuid", first);
        assertEquals(1, call(org, "crm/activity-log/list", "ownerId", "o-1").get("total").asInt());
    }
}
