package com.telleria.circlehome.filter.ui;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The filter screen's product feature; this product keeps the screen as it is. */
public class FilterSettingsFeature implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
