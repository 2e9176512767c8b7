package com.dallenia.safepath.family.shared.data.model;

import java.util.List;

/** The family as the watch shows it: each member's device. */
public class AccountInfoWear extends DataWearable {
    private final List<DeviceWear> contacts;

    public AccountInfoWear(String time, List<DeviceWear> contacts) {
        super(time, ACCOUNT_INFO_DATA_TYPE);
        this.contacts = contacts;
    }

    public List<DeviceWear> getContacts() {
        return contacts;
    }
}
