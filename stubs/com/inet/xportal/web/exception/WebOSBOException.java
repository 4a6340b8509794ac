package com.inet.xportal.web.exception;

/**
 * Stand-in for the platform's checked exception of the same name.
 */
public class WebOSBOException extends Exception {
    public WebOSBOException(String message) {
        super(message);
    }
}
