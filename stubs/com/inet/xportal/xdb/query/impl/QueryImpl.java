/*
 * Collects equality conditions per field, keeping the last value for a repeated field, plus limit
 * (-1 means none), offset and order.
 */
package com.inet.xportal.xdb.query.impl;

import com.inet.xportal.xdb.query.Query;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the platform's class of the same name: a document matches when each named field
 * equals its value.
 */
public class QueryImpl<T> implements Query<T> {
    private final Map<String, Object> conditions = new LinkedHashMap<>();
    private int limit = -1;
    private int offset = 0;
    private String order;

    public FieldEnd<T> field(String name) {
        return value -> {
            conditions.put(name, value);
            return this;
        };
    }

    public Query<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Query<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Query<T> order(String order) {
        this.order = order;
        return this;
    }

    public Map<String, Object> getConditions() {
        return conditions;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getOrder() {
        return order;
    }
}
