/*
 * Calls the about data service as organisation o1 and checks the name, version and author fields
 * of its JSON answer.
 */
package icloud.crm.service.sys.help;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import icloud.crm.HostClient;

import org.junit.jupiter.api.Test;

class AppAboutDSTest {

    @Test
    void aboutAnswersTheApplicationsNameVersionAndAuthor() throws Exception {
        JsonNode about = HostClient.call("o1", "crm/sys/help/about/get");
        assertEquals("iCloud CRM", about.get("name").asText());
        assertEquals("0.1.0", about.get("version").asText());
        assertEquals("iCloud", about.get("author").asText());
    }
}
