/*
 * Drives the settings data services through HostClient.call and checks their JSON answers.
 * Code-and-name records are added, found by code, name and uuid, renamed and deleted. Currencies
 * must come back ordered by sortIndex, and sales units must be found by their parent fields. List
 * settings are sent as a JSON array in one parameter and read back as an array. Each test uses
 * fresh random organisation ids, so only its own records appear in lists and totals.
 */
package icloud.crm.service.settings;

import static icloud.crm.HostClient.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class SettingsServicesTest {

    @ParameterizedTest
    @ValueSource(strings = { "currency", "product", "sales-org-unit" })
    void recordIsAddedListedByCodeAndNameUpdatedAndDeleted(String part) throws Exception {
        String org = UUID.randomUUID().toString();
        String uri = "crm/settings/" + part;
        String uuid = call(org, uri + "/add", "organId", org, "code", "A", "name", "Alpha").get("uuid").asText();
        // A second record that each filter must leave out, and the one still left after the
        // delete.
        call(org, uri + "/add", "organId", org, "code", "B", "name", "Beta");

        // Only A has code A and name Alpha, so it must be the first item in both filtered lists.
        assertEquals(uuid, call(org, uri + "/list", "code", "A").at("/items/0/uuid").asText());
        assertEquals(uuid, call(org, uri + "/list", "name", "Alpha").at("/items/0/uuid").asText());

        call(org, uri + "/update", "organId", org, "uuid", uuid, "code", "A", "name", "Alpha 2");
        assertEquals("Alpha 2", call(org, uri + "/list", "uuid", uuid).at("/items/0/name").asText());

        call(org, uri + "/delete", "uuid", uuid);
        // A total of 1, not 0 or 2, shows that the delete removed A alone and that B remains.
        assertEquals(1, call(org, uri + "/list").get("total").asInt());
    }

    @Test
    void currenciesAreListedBySortIndex() throws Exception {
        String org = UUID.randomUUID().toString();
        call(org, "crm/settings/currency/add", "organId", org, "code", "USD", "sortIndex", "2");
        // VND is added after USD but has the lower sortIndex. Finding it first shows the list is
        // sorted ascending by sortIndex, not kept in insertion order.
        call(org, "crm/settings/currency/add", "organId", org, "code", "VND", "sortIndex", "1");
        JsonNode currencies = call(org, "crm/settings/currency/list").get("items");
        assertEquals("VND", currencies.at("/0/code").asText());
        assertEquals("USD", currencies.at("/1/code").asText());
    }

    @Test
    void salesOrgUnitsAreListedByTheirParent() throws Exception {
        String org = UUID.randomUUID().toString();
        String uri = "crm/settings/sales-org-unit";
        String north = call(org, uri + "/add", "organId", org, "code", "N", "name", "North").get("uuid").asText();
        call(org, uri + "/add", "organId", org, "code", "N1", "parentId", north, "parentCode", "N", "parentName", "North");
        // Its parentId names no record, yet it is found by parentName below, so the parent fields
        // are taken as given.
        call(org, uri + "/add", "organId", org, "code", "S1", "parentId", "south", "parentCode", "S", "parentName", "South");

        // North has no parent fields, so only N1 matches.
        assertEquals("N1", call(org, uri + "/list", "parentId", north).at("/items/0/code").asText());
        assertEquals("N1", call(org, uri + "/list", "parentCode", "N").at("/items/0/code").asText());
        JsonNode south = call(org, uri + "/list", "parentName", "South");
        assertEquals(1, south.get("total").asInt());
        assertEquals("S1", south.at("/items/0/code").asText());
    }

    /**
     * Each row gives the path, the parameter that carries the JSON array, and the answer field
     * that holds it.
     */
    @ParameterizedTest
    @CsvSource({ "deal-stage-info, stagesStr, stages", "lead-status-info, statusesStr, statuses",
            "lost-reason-info, reasonsStr, reasons", "source-info, sourcesStr, sources",
            "unqualified-reason-info, reasonsStr, reasons" })
    void listIsAddedWithIdsReplacedAsAWholeEmptiedAndDeleted(String part, String param, String list)
            throws Exception {
        String org = UUID.randomUUID().toString();
        String uri = "crm/settings/" + part;
        // The first entry has no id, so one must be filled in; the second brings its own id, which
        // must be kept.
        String uuid = call(org, uri + "/add", "organId", org, param,
                "[{\"name\":\"New\"},{\"id\":\"kept\",\"name\":\"Won\"}]").get("uuid").asText();

        JsonNode entries = call(org, uri + "/get").at("/items/0/" + list);
        assertEquals(2, entries.size());
        assertFalse(entries.at("/0/id").asText().isEmpty());
        assertEquals("New", entries.at("/0/name").asText());
        assertEquals("kept", entries.at("/1/id").asText());

        // One entry is sent and one is left, so the new array replaces the list instead of being
        // merged into it.
        call(org, uri + "/update", "organId", org, "uuid", uuid, param, "[{\"id\":\"only\",\"name\":\"Lost\"}]");
        entries = call(org, uri + "/get").at("/items/0/" + list);
        assertEquals(1, entries.size());
        assertEquals("only", entries.at("/0/id").asText());

        // An empty string clears the list.
        call(org, uri + "/update", "organId", org, "uuid", uuid, param, "");
        assertEquals(0, call(org, uri + "/get").at("/items/0/" + list).size());

        call(org, uri + "/delete", "uuid", uuid);
        assertEquals(0, call(org, uri + "/get").get("total").asInt());
    }

    @ParameterizedTest
    @CsvSource({ "deal-stage-info, stagesStr, stages", "lead-status-info, statusesStr, statuses",
            "lost-reason-info, reasonsStr, reasons", "source-info, sourcesStr, sources",
            "unqualified-reason-info, reasonsStr, reasons" })
    void anotherOrganisationsListIsNotUpdatedOrDeleted(String part, String param, String list) throws Exception {
        String mine = UUID.randomUUID().toString();
        String theirs = UUID.randomUUID().toString();
        String uri = "crm/settings/" + part;
        String uuid = call(mine, uri + "/add", "organId", mine, param, "[{\"name\":\"Mine\"}]").get("uuid").asText();

        assertEquals(0, call(theirs, uri + "/get").get("total").asInt());
        // Update and delete are sent with the real uuid but as the other organisation. Their
        // answers are not checked, only that the record still reads Mine below.
        call(theirs, uri + "/update", "organId", theirs, "uuid", uuid, param, "[{\"name\":\"Theirs\"}]");
        call(theirs, uri + "/delete", "uuid", uuid);

        assertEquals("Mine", call(mine, uri + "/get").at("/items/0/" + list + "/0/name").asText());
    }
}
