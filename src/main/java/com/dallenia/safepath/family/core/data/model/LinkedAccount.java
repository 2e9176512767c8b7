package com.dallenia.safepath.family.core.data.model;

/** An account of another service that was linked to a device, shown in the device's linked account list. */
public class LinkedAccount {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
