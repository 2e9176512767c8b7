package com.dallenia.safepath.family.core.data.model;

/** The push token a phone registered with; kept in its data and handed on when the data is rebuilt. */
public class DeviceToken {
    private String token;
}
