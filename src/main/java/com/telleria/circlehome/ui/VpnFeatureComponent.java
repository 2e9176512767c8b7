package com.telleria.circlehome.ui;

import android.app.Activity;

/** The VPN feature of this screen; this product keeps the screen as it is. */
public class VpnFeatureComponent implements FeatureComponent {

    @Override
    public void setUXForActivity(Activity activity) {
    }
}
