package com.telleria.circlehome.ui.location;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The location feature of the profile screen; this product keeps the screen as it is. */
public class GeolocationProfileFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
