package com.inet.xportal.web.action;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * Stand-in for the platform's class of the same name: the request, which binds its parameters to
 * a model.
 */
public class AbstractBaseAction {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Map<String, Object> params;

    public AbstractBaseAction(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * A T whose bean properties take the parameters of the same names, each converted to the
     * property's type; other parameters are ignored.
     */
    public <T> T getModel(Class<T> type) {
        return MAPPER.convertValue(params, type);
    }
}
