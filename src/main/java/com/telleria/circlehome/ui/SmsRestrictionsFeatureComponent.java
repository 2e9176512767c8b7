package com.telleria.circlehome.ui;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The SMS restrictions feature of the profile screen; this product keeps the screen as it is. */
public class SmsRestrictionsFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
