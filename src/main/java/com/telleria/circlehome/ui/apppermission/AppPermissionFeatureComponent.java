package com.telleria.circlehome.ui.apppermission;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The app permission feature of the profile screen; this product keeps the screen as it is. */
public class AppPermissionFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
