package com.dallenia.safepath.family.core.data.model;

import java.util.List;

/** Client configuration for trackers: the update periods and the profiles they can be set to. */
public class TrackerConfiguration extends DeviceConfiguration
{
    private List<TrackerUpdatePeriod> updatePeriods;
    private List<TrackerProfile>      profiles;

    public List<TrackerUpdatePeriod> getUpdatePeriods() { return updatePeriods; }

    public List<TrackerProfile> getProfiles() { return profiles; }
}
