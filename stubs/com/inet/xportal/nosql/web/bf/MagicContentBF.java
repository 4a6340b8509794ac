package com.inet.xportal.nosql.web.bf;

import com.inet.xportal.nosql.web.provider.NoSQLConfigProvider;

/**
 * Stand-in for the platform's class of the same name: the database context that the business
 * objects store their collections in.
 */
public class MagicContentBF {
    protected MagicContentBF(NoSQLConfigProvider noSQLConfigProvider) {
    }
}
