package com.inet.xportal.web.data;

/**
 * Stand-in for the platform's class of the same name: the uuid that a service answers.
 */
public class IdentityDTO {
    private final String uuid;

    public IdentityDTO(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
