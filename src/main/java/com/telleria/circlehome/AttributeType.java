package com.telleria.circlehome;

/** A Mixpanel people property of the user: its key. */
public interface AttributeType {
    String getKey();
}
