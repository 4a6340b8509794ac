package com.inet.xportal.nosql.web.model;

/**
 * Stand-in for the platform's class of the same name: the site a request came to.
 */
public class SiteDataModel {
}
