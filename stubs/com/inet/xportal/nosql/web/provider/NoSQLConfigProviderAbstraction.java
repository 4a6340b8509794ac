package com.inet.xportal.nosql.web.provider;

/**
 * Stand-in for the platform's class of the same name: a database configuration built on a cloud
 * configuration.
 */
public abstract class NoSQLConfigProviderAbstraction implements NoSQLConfigProvider {
    protected NoSQLConfigProviderAbstraction(CloudConfigAbstraction config) {
    }

    public abstract boolean contextEnabled();
}
