package com.inet.xportal.web.interfaces;

/**
 * Stand-in for the platform's class of the same name: an answer that the host writes as the JSON
 * of its object.
 */
public class ObjectWebDataservice implements WebDataService {
    private final Object data;

    public ObjectWebDataservice(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
