package com.telleria.circlehome.ui;

import android.app.Activity;

/** The MAC warning feature of this screen; this product keeps the screen as it is. */
public class MacWarningFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
