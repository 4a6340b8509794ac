package com.inet.xportal.nosql.web.model;

/**
 * Stand-in for the platform's class of the same name: the organisation of the signed-in user.
 */
public class SubFirmProfile {
    private final String organiId;

    public SubFirmProfile(String organiId) {
        this.organiId = organiId;
    }

    public String getOrganiId() {
        return organiId;
    }
}
