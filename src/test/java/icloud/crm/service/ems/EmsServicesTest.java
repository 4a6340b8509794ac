/*
 * Checks the six education-module services with one parameterized test, as each answers the same
 * create, list and update calls. A second test covers the schedule-pattern details text.
 */
package icloud.crm.service.ems;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class EmsServicesTest {

    @ParameterizedTest
    @ValueSource(strings = { "facility", "outlet", "program", "source", "study-subject", "schedule-pattern" })
    void recordIsCreatedListedBySortIndexAndPagedThenUpdated(String part) throws Exception {
        String org = UUID.randomUUID().toString();
        String uri = "crm/ems/" + part;
        JsonNode created = call(org, uri + "/create", "organId", org, "code", "C", "name", "Gamma", "sortIndex", "3");
        // createdByCode comes from the X-User header that HostClient sends, u1.
        assertEquals("u1", created.get("createdByCode").asText());
        call(org, uri + "/create", "organId", org, "code", "A", "name", "Alpha", "sortIndex", "1");
        call(org, uri + "/create", "organId", org, "code", "B", "name", "Beta", "sortIndex", "2");
        // Posted under a random header organisation but naming this one in the form; the total of
        // 3 below shows it was not stored here.
        call(UUID.randomUUID().toString(), uri + "/create", "organId", org, "code", "X", "name", "Forged");

        // Records were created with sortIndex 3, 1, 2; sorted ascending they are A, B, C, so
        // skipping one and taking two gives B then C, while total still counts all three.
        JsonNode page = call(org, uri + "/list", "limit", "2", "offset", "1");
        assertEquals(3, page.get("total").asInt());
        assertEquals(2, page.get("items").size());
        assertEquals("B", page.at("/items/0/code").asText());
        assertEquals("C", page.at("/items/1/code").asText());
        assertEquals("Alpha", call(org, uri + "/list", "code", "A").at("/items/0/name").asText());

        String uuid = created.get("uuid").asText();
        String theirs = UUID.randomUUID().toString();
        // An update from another organisation must neither change nor duplicate the record, so the
        // total stays 3.
        call(theirs, uri + "/update", "organId", theirs, "uuid", uuid, "code", "C", "name", "Taken");
        assertEquals(3, call(org, uri + "/list").get("total").asInt());
        call(org, uri + "/update", "organId", org, "uuid", uuid, "code", "C", "name", "Gamma 2", "sortIndex", "3");
        assertEquals(uuid, call(org, uri + "/list", "name", "Gamma 2").at("/items/0/uuid").asText());
    }

    @Test
    void schedulePatternKeepsItsDetailsInOrderAndAnEmptyTextGivesNone() throws Exception {
        String org = UUID.randomUUID().toString();
        String uri = "crm/ems/schedule-pattern";
        // detailsStr is JSON text; the second detail gives only dayOfWeek, and the stored list
        // keeps array order.
        String uuid = call(org, uri + "/create", "organId", org, "code", "P", "detailsStr",
                "[{\"dayOfWeek\":2,\"startTime\":\"08:00\",\"endTime\":\"09:30\"},{\"dayOfWeek\":4}]")
                .get("uuid").asText();

        JsonNode details = call(org, uri + "/list", "uuid", uuid).at("/items/0/details");
        assertEquals(2, details.size());
        assertEquals(2, details.at("/0/dayOfWeek").asInt());
        assertEquals("09:30", details.at("/0/endTime").asText());
        assertEquals(4, details.at("/1/dayOfWeek").asInt());

        // An empty detailsStr clears the details rather than leaving the old two in place.
        call(org, uri + "/update", "organId", org, "uuid", uuid, "code", "P", "detailsStr", "");
        assertEquals(0, call(org, uri + "/list", "uuid", uuid).at("/items/0/details").size());
    }
}
