package com.telleria.circlehome.ui.videosite;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The video site filter feature of the profile screen; this product keeps the screen as it is. */
public class FilterVideoSiteFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
