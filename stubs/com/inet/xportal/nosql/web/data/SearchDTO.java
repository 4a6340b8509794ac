package com.inet.xportal.nosql.web.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's class of the same name: one page of a search and the count of all
 * its matches.
 */
public class SearchDTO<T> {
    private final long total;
    private final List<T> items;

    public SearchDTO() {
        this(0, new ArrayList<T>());
    }

    public SearchDTO(long total, List<T> items) {
        this.total = total;
        this.items = items;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getItems() {
        return items;
    }
}
