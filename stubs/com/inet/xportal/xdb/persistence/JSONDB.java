package com.inet.xportal.xdb.persistence;

/**
 * Stand-in for the platform's class of the same name: a stored JSON document.
 */
public class JSONDB {
}
