package com.telleria.circlehome.ui.ratings;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The filter ratings feature of the profile screen; this product keeps the screen as it is. */
public class FilterRatingsFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
