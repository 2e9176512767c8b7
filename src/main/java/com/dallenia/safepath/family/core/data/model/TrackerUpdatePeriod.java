package com.dallenia.safepath.family.core.data.model;

/** One of the location update periods a tracker accepts: its id, its name and its value in seconds. */
public class TrackerUpdatePeriod
{
    private String id;
    private String name;
    private long   value;

    public String getId() { return id; }

    public String getName() { return name; }

    public long getValue() { return value; }
}
