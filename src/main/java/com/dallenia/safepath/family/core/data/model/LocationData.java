package com.dallenia.safepath.family.core.data.model;

import android.location.Location;

/**
 * Device data that carries the device's last location and how it is tracked.
 */
public interface LocationData
{
    Location getLocation();

    void setLocation( Location location );

    boolean hasLocationObservers();

    boolean isContinuousLocationEnabled();

    boolean supportsContinuousLocation();
}
