/*
 * Boots a Weld container and maps each uri of every bean class marked XPortalPageRequest to that
 * class, then serves them on 127.0.0.1. A request path is looked up without its leading slash.
 * Query and body parameters are merged, with the body winning when a name repeats. X-User and
 * X-Organ-Id headers give the principal and the organisation, and the answer's data is written as
 * JSON. An unknown path gets 404, and any exception gets 500 with its message.
 */
package com.inet.xportal.module.web.plugin.dataservice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.inet.xportal.nosql.web.bo.AbstractPairValueBO;
import com.inet.xportal.nosql.web.model.SiteDataModel;
import com.inet.xportal.nosql.web.model.SubFirmProfile;
import com.inet.xportal.web.action.AbstractBaseAction;
import com.inet.xportal.web.annotation.XPortalPageRequest;
import com.inet.xportal.web.context.ContentContext;
import com.inet.xportal.web.interfaces.ObjectWebDataservice;
import com.inet.xportal.web.util.SecurityUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.enterprise.inject.Any;
import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.Bean;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Stand-in for the host platform: boots the CDI container over the plug-in's classes and serves
 * each class annotated @XPortalPageRequest at its uris on http://127.0.0.1:$PORT/<uri>. Sign-in is
 * not rebuilt: the user code comes from the header X-User and the organisation id from X-Organ-Id.
 */
public class HostServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws IOException {
        String port = System.getenv("PORT");
        start(port == null ? 8080 : Integer.parseInt(port));
    }

    public static HttpServer start(int port) throws IOException {
        WeldContainer container = new Weld().initialize();
        Map<String, Class<?>> routes = new HashMap<>();
        for (Bean<?> bean : container.getBeanManager().getBeans(Object.class, Any.Literal.INSTANCE)) {
            XPortalPageRequest request = bean.getBeanClass().getAnnotation(XPortalPageRequest.class);
            for (String uri : request == null ? new String[0] : request.uri()) {
                routes.put(uri, bean.getBeanClass());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, container, routes));
        server.start();
        return server;
    }

    /**
     * The pair-value store that the plug-in's configuration asks for.
     */
    @Produces
    @ContentContext(context = "CloudPairValue")
    static AbstractPairValueBO pairValueBO() {
        return new AbstractPairValueBO() {
        };
    }

    private static void answer(HttpExchange exchange, WeldContainer container, Map<String, Class<?>> routes)
            throws IOException {
        Class<?> route = routes.get(exchange.getRequestURI().getPath().substring(1));
        int status = 200;
        byte[] body;
        try {
            if (route == null) {
                status = 404;
                body = ("No data service at " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, Object> params = new HashMap<>();
                readParams(exchange.getRequestURI().getRawQuery(), params);
                readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                SecurityUtil.setPrincipal(exchange.getRequestHeaders().getFirst("X-User"));
                SubFirmProfile profile = new SubFirmProfile(exchange.getRequestHeaders().getFirst("X-Organ-Id"));
                PluginSubfirmAbstraction service = (PluginSubfirmAbstraction) container.select(route).get();
                ObjectWebDataservice answer = (ObjectWebDataservice) service.service(new SiteDataModel(), profile,
                        new AbstractBaseAction(params), params);
                body = MAPPER.writeValueAsBytes(answer.getData());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void readParams(String encoded, Map<String, Object> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
    }
}
