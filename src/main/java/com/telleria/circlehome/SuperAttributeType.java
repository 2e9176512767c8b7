package com.telleria.circlehome;

/** A Mixpanel super property (sent with every later event): its key. */
public interface SuperAttributeType {
    String getKey();
}
