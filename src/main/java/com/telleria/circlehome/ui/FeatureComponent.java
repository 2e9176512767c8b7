package com.telleria.circlehome.ui;

import android.app.Activity;

/**
 * A product feature that adjusts a screen after the screen has set up its views. Each screen
 * fills its list in initFeatureComponentList() and hands itself to every component in
 * customizeUX().
 */
public interface FeatureComponent {

    void setUXForActivity(Activity activity);
}
