package com.inet.xportal.web.util;

/**
 * Stand-in for the platform's class of the same name: the code of the user signed in for the
 * current request, which the host sets.
 */
public class SecurityUtil {
    private static final ThreadLocal<String> PRINCIPAL = new ThreadLocal<>();

    public static String getPrincipal() {
        return PRINCIPAL.get();
    }

    public static void setPrincipal(String userCode) {
        PRINCIPAL.set(userCode);
    }
}
