package com.inet.xportal.web.interfaces;

/**
 * Stand-in for the platform's interface of the same name: a bean with an init step.
 */
public interface BeanInitiateInvoke {
    void init();
}
