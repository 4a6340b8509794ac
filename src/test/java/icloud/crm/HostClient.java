package icloud.crm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.inet.xportal.module.web.plugin.dataservice.HostServer;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * Starts the server once for all tests, as the README starts it, and calls its data services over
 * HTTP as user u1 of the given organisation.
 */
public final class HostClient {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Shared by all tests; it is started lazily under the class lock in send.
     */
    private static HttpServer server;

    /**
     * GETs the uri when no form is given, else POSTs the form (name, value, ...), and answers the
     * JSON of the reply, which must be 200.
     */
    public static JsonNode call(String organId, String uri, String... form) throws Exception {
        HttpResponse<String> response = send(organId, uri, form);
        // The body is passed as the failure message, so a failed call shows the server's reply.
        assertEquals(200, response.statusCode(), response.body());
        return MAPPER.readTree(response.body());
    }

    public static synchronized HttpResponse<String> send(String organId, String uri, String... form)
            throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back below from the server
            // address.
            server = HostServer.start(0);
        }
        StringBuilder body = new StringBuilder();
        // form alternates name and value; an odd count fails on the last name. Only values are
        // URL-encoded, so names must already be form-safe.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder request = HttpRequest
                .newBuilder(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/" + uri))
                .header("X-User", "u1").header("X-Organ-Id", organId)
                .header("Content-Type", "application/x-www-form-urlencoded");
        // An empty form means a GET with no body; the Content-Type header is still sent.
        return CLIENT.send(form.length == 0 ? request.GET().build()
                : request.POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                HttpResponse.BodyHandlers.ofString());
    }
}
