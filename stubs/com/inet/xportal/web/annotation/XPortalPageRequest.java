package com.inet.xportal.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the platform's annotation of the same name: the uris at which the host serves the
 * annotated data service.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XPortalPageRequest {
    String[] uri();

    boolean inherit() default false;

    boolean transaction() default false;

    String result() default "";
}
