package com.dallenia.safepath.family.core.data.model;

/**
 * Provisioning request of a device account reached with the provider's username and password.
 */
public class UsernamePasswordProvision extends Provision {
    private final String username;
    private final String password;

    public UsernamePasswordProvision(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
