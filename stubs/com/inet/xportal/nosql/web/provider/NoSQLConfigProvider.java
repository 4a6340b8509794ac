package com.inet.xportal.nosql.web.provider;

/**
 * Stand-in for the platform's interface of the same name: the configuration of a database.
 */
public interface NoSQLConfigProvider {
}
