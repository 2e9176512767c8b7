package com.telleria.circlehome.hw.ui;

import android.app.Activity;

import com.telleria.circlehome.ui.FeatureComponent;

/** The Wi-Fi update success feature of this screen; this product keeps the screen as it is. */
public class UpdateSuccessFeature implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
