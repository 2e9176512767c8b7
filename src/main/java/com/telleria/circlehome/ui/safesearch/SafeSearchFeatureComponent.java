package com.telleria.circlehome.ui.safesearch;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The safe search feature of the profile screen; this product keeps the screen as it is. */
public class SafeSearchFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
