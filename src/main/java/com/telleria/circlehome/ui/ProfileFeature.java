package com.telleria.circlehome.ui;

import android.app.Activity;

/** The profile feature of the home screen; this product keeps the screen as it is. */
public class ProfileFeature implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
