/*
 * Confirmation screen shown after Wi-Fi pairing. The back button is hidden. Continuing forwards
 * the incoming intent, with all its extras, to the class chosen by
 * UiHelper.getHardwareCompleteClass, and marks it single-top.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.view.View;

import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

public class WiFiPairSuccessActivity extends BaseHwActivity {



    // PUBLIC INTERFACE ##############################################################################
    @Override
    public void customizeUX() {
        super.customizeUX();
        for (FeatureComponent component : featureComponents)
            component.setUXForActivity(this);
    }



    // COMPONENT #####################################################################################
    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();

        featureComponents.add(new WiFiPairSuccessComponent());
    }



    // UI INITIALIZATION #############################################################################
    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        // With the back button hidden, the only way forward from this screen is
        // continueOnboarding.
        backButton.setVisibility(View.GONE);
    }



    @Override
    protected void continueOnboarding() {
        // Reuses the received intent, so extras such as the cuuid set by the earlier screen travel
        // on unchanged.
        Intent destIntent = getIntent();
        Class<?> targetClazz = UiHelper.getHardwareCompleteClass(getApplicationContext());
        destIntent.setClass(getApplicationContext(), targetClazz);
        // setFlags replaces any flags the intent already carried with FLAG_ACTIVITY_SINGLE_TOP
        // alone.
        destIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(destIntent);
    }


}
