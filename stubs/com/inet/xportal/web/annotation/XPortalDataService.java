package com.inet.xportal.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the platform's annotation of the same name: marks a data service, with the roles
 * that may call it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XPortalDataService {
    String[] roles() default {};

    String description() default "";
}
