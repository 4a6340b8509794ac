package com.inet.xportal.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the platform's annotation of the same name: names the database of a NoSQL provider.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XPortalBigData {
    String context();
}
