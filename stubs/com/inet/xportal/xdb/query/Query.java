package com.inet.xportal.xdb.query;

/**
 * Stand-in for the platform's interface of the same name: a search by field values, ordered and
 * paged.
 */
public interface Query<T> {
    FieldEnd<T> field(String name);

    Query<T> limit(int limit);

    Query<T> offset(int offset);

    /**
     * A field name, or "-" and a field name for descending order.
     */
    Query<T> order(String order);

    interface FieldEnd<T> {
        Query<T> equal(Object value);
    }
}
