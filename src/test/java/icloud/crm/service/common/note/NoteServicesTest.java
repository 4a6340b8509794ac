/*
 * Takes a note through add, list by uuid, update and delete in a fresh organisation. A second note
 * is added so the delete can be seen to remove only the first, leaving a total of one.
 */
package icloud.crm.service.common.note;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class NoteServicesTest {

    @Test
    void noteIsAddedListedByUuidUpdatedAndDeleted() throws Exception {
        String org = UUID.randomUUID().toString();
        String uuid = call(org, "crm/note/add", "organId", org, "name", "Call back").get("uuid").asText();
        // Kept as the survivor of the delete below.
        call(org, "crm/note/add", "organId", org, "name", "Send offer");

        assertEquals("Call back", call(org, "crm/note/list", "uuid", uuid).at("/items/0/name").asText());

        call(org, "crm/note/update", "organId", org, "uuid", uuid, "name", "Called back");
        assertEquals("Called back", call(org, "crm/note/list", "uuid", uuid).at("/items/0/name").asText());

        call(org, "crm/note/delete", "uuid", uuid);
        assertEquals(1, call(org, "crm/note/list").get("total").asInt());
    }
}
