package com.inet.xportal.nosql.web.bo;

/**
 * Stand-in for the platform's class of the same name: its key-value settings store, which the
 * in-memory stand-in never reads.
 */
public abstract class AbstractPairValueBO {
}
