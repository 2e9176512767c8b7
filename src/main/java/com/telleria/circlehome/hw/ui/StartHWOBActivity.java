/*
 * Opening screen of hardware onboarding. On creation it hides the text title, shows the title
 * image container, starts a firmware version query on the application context, and deletes a fixed
 * set of stored onboarding debug keys so that a new run starts without earlier values. Feature
 * components are collected in initFeatureComponentList and applied in customizeUX. Back navigation
 * depends on the backDisabled flag, which outside code sets through setBackDisabled: while it is
 * true, back only animates the continue and cancel buttons; otherwise it performs the normal back
 * and then calls ResetUtils.resetAll.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telleria.circlehome.logic.firmware.versions.FirmwareVersionQuery;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.ui.BaseToolbarActivity.ToolbarBuilder;
import com.telleria.circlehome.ui.FeatureComponent;
import com.tornevan.core.model.KeyValueStore;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.exec.ResetUtils;
import effects.common.view.animation.AnimationUtils2;

public class StartHWOBActivity extends BaseHwActivity {
    private static final String TAG = StartHWOBActivity.class.getCanonicalName();

    // PUBLIC INTERFACE ##############################################################################
    @Override
    public void customizeUX() {
        super.customizeUX();
        // Applies the UX of every registered component, including the StartHwobComponent added in
        // initFeatureComponentList.
        for (FeatureComponent component : featureComponents)
            component.setUXForActivity(this);
    }



    // COMPONENT #####################################################################################
    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();

        featureComponents.add(new StartHwobComponent());

    }



    // UI INITIALIZATION #############################################################################
    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        backButton.setOnClickListener(view -> onBackPressed());  // Direct onBackPressed
        // The toolbar is built with default builder settings.
        setToolbar(new ToolbarBuilder());
    }



    // CONTINUE ACTIONS ##############################################################################
    private boolean backDisabled = false;

    /**
     * Lets outside code block back navigation, for example while a step must be finished with one
     * of the two buttons.
     */
    public void setBackDisabled(boolean v) {
        backDisabled = v;
    }

    @Override
    public void onBackPressed() {
        // While back is disabled, only draw attention to the buttons.
        if (backDisabled) {
            AnimationUtils2.animateEmphasis(findViewById(R.id.btnContinue));
            AnimationUtils2.animateEmphasis(findViewById(R.id.btnCancel));
        }
        else {
            super.onBackPressed();
            // Runs only after the normal back handling, and only when back is not disabled.
            ResetUtils.resetAll();
        }
    }



    // LIFECYCLE #####################################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");

        View contentView = findViewById(R.id.activity_content);
        (contentView.findViewById(R.id.txtMsgTitle)).setVisibility(View.GONE);
        (contentView.findViewById(R.id.titleimgcontainer)).setVisibility(View.VISIBLE);

        queryDownloadVersion();
        clearDebugMetrics();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this newest intent
        // rather than the one that first created the activity.
        setIntent(intent);
    }

    protected void queryDownloadVersion() {
        Logger2.d(TAG, "compareDownloadVersion");
        Context ac = this.getApplicationContext();
        // Uses the application context rather than the activity.
        FirmwareVersionQuery.handleFwVersionsQuery(ac, true);
    }

    private void clearDebugMetrics() {
        // Includes start and end markers and counters. WiFiPasswordActivity writes some of these,
        // such as the pair start, pair end and pair-confirmed keys.
        String[] metrics = new String[] {
        "debugHWOBScanFailCount",
        "debugHWOBScanStart",
        "debugHWOBHotspotValidateStart",
        "debugHWOBHomeWiFiValidateStart",
        "debugHWOBFWUpdateStart",
        "debugHWOBWiFiPairStart",
        "debugHWOBScanEnd",
        "debugHWOBHotspotValidateEnd",
        "debugHWOBHomeWiFiValidateEnd",
        "debugHWOBFWUpdateEnd",
        "debugHWOBWiFiPairEnd",
        "debugHWOBWiFiDeviceCount",
        "debugHWOBWiFiPairConfirmed",
        "debugHWOBEthSetupStart",
        "debugHWOBEthSetupEnd" };

        KeyValueStore store = CircleDbHelper.instance(this.getApplicationContext());
        // Deleting each key clears values left by an earlier onboarding attempt.
        for (int i = 0; i < metrics.length; i++) { store.deleteValue(metrics[i]); }
    }

}
