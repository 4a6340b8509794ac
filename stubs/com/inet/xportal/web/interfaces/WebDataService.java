package com.inet.xportal.web.interfaces;

/**
 * Stand-in for the platform's interface of the same name: what a data service answers.
 */
public interface WebDataService {
}
