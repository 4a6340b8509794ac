/*
 * Keeps each collection in memory as an insertion-ordered map from uuid to a JSON copy, shared by
 * every instance opened on the same name. A query keeps documents equal on every condition field.
 * Results are sorted by the order field: a leading minus means descending, and nulls come first
 * when ascending. Offset and limit are then applied, and the total counts all matches.
 */
package com.inet.xportal.nosql.web.bo;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.inet.xportal.nosql.web.bf.MagicContentBF;
import com.inet.xportal.nosql.web.data.SearchDTO;
import com.inet.xportal.web.exception.WebOSBOException;
import com.inet.xportal.xdb.query.Query;
import com.inet.xportal.xdb.query.impl.QueryImpl;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the platform's document database: each collection is kept in memory, shared by the
 * whole process under its name, and lasts as long as the process.
 */
public abstract class MagicContentBO<T> {
    private static final Map<String, Map<String, ObjectNode>> COLLECTIONS = new ConcurrentHashMap<>();
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Map<String, ObjectNode> documents;

    protected MagicContentBO(MagicContentBF contentBF, String collection) {
        documents = COLLECTIONS.computeIfAbsent(collection, name -> new LinkedHashMap<>());
    }

    protected abstract Class<T> getClassConvetor();

    protected void ensureIndex(String field) {
    }

    /**
     * Stores a copy of the document under a new uuid, which is also written into its uuid field.
     */
    public String add(T document) throws WebOSBOException {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        try {
            MAPPER.updateValue(document, Map.of("uuid", uuid));
        } catch (JsonMappingException e) {
            throw new WebOSBOException(e.getMessage());
        }
        ObjectNode copy = MAPPER.valueToTree(document);
        synchronized (documents) {
            documents.put(uuid, copy.put("uuid", uuid));
        }
        return uuid;
    }

    public void update(String uuid, T document) throws WebOSBOException {
        ObjectNode copy = MAPPER.valueToTree(document);
        synchronized (documents) {
            documents.replace(uuid, copy.put("uuid", uuid));
        }
    }

    public void remove(String uuid) throws WebOSBOException {
        synchronized (documents) {
            documents.remove(uuid);
        }
    }

    public void remove(Query<?> query) throws WebOSBOException {
        ObjectNode wanted = MAPPER.valueToTree(((QueryImpl<?>) query).getConditions());
        synchronized (documents) {
            documents.values().removeIf(document -> matches(document, wanted));
        }
    }

    /**
     * The page of matches after order, offset and limit (-1: no limit), with the count of all
     * matches.
     */
    protected SearchDTO<T> query(QueryImpl<?> query) throws WebOSBOException {
        ObjectNode wanted = MAPPER.valueToTree(query.getConditions());
        List<ObjectNode> matches;
        synchronized (documents) {
            matches = documents.values().stream().filter(document -> matches(document, wanted))
                    .collect(Collectors.toList());
        }
        String order = query.getOrder();
        if (order != null) {
            String field = order.startsWith("-") ? order.substring(1) : order;
            Comparator<ObjectNode> byField = Comparator.comparing(document -> value(document, field),
                    Comparator.nullsFirst(MagicContentBO::compare));
            matches.sort(order.startsWith("-") ? byField.reversed() : byField);
        }
        Stream<ObjectNode> page = matches.stream().skip(query.getOffset());
        if (query.getLimit() >= 0) {
            page = page.limit(query.getLimit());
        }
        return new SearchDTO<T>(matches.size(),
                page.map(document -> MAPPER.convertValue(document, getClassConvetor())).collect(Collectors.toList()));
    }

    /**
     * True when each field of wanted (the query's conditions as JSON) equals that field of the
     * document.
     */
    private static boolean matches(ObjectNode document, ObjectNode wanted) {
        for (Iterator<Map.Entry<String, JsonNode>> fields = wanted.fields(); fields.hasNext();) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (!field.getValue().equals(document.get(field.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static JsonNode value(ObjectNode document, String field) {
        JsonNode value = document.get(field);
        return value == null || value.isNull() ? null : value;
    }

    private static int compare(JsonNode a, JsonNode b) {
        return a.isNumber() && b.isNumber() ? Double.compare(a.asDouble(), b.asDouble())
                : a.asText().compareTo(b.asText());
    }
}
