package com.inet.xportal.nosql.web.provider;

import com.inet.xportal.nosql.web.bo.AbstractPairValueBO;

/**
 * Stand-in for the platform's class of the same name: a plug-in's configuration, kept under a key
 * and a properties file that the in-memory stand-in never reads.
 */
public abstract class CloudConfigAbstraction {
    protected CloudConfigAbstraction(AbstractPairValueBO pairValueBO, String configKey, String propertiesFile) {
    }
}
