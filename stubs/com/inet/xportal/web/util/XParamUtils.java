/*
 * Reads parameters as text; a blank integer or boolean gives the default.
 */
package com.inet.xportal.web.util;

import java.util.Map;

/**
 * Stand-in for the platform's class of the same name: typed reads of the request's parameters.
 */
public class XParamUtils {
    public static String getString(String name, Map<String, Object> params) {
        return getString(name, params, null);
    }

    public static String getString(String name, Map<String, Object> params, String defaultValue) {
        Object value = params.get(name);
        return value == null ? defaultValue : value.toString();
    }

    public static Integer getInteger(String name, Map<String, Object> params, Integer defaultValue) {
        String value = getString(name, params, "").trim();
        return value.isEmpty() ? defaultValue : Integer.valueOf(value);
    }

    public static Boolean getBoolean(String name, Map<String, Object> params, Boolean defaultValue) {
        String value = getString(name, params, "").trim();
        return value.isEmpty() ? defaultValue : Boolean.valueOf(value);
    }
}
