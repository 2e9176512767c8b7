/*
 * Onboarding screen that explains why location access is needed and runs the location permission
 * flow from LocationUtils. Whether permission ends granted or denied, or the location settings
 * screen returns with request code 70, control reaches continueOnboarding, which picks the next
 * screen. That is the deletion prevention instructions when the feature is on and its
 * accessibility service is off, battery whitelisting when the app is still battery optimized, and
 * otherwise the dashboard preparation screen. Back navigation is disabled so the user leaves
 * through Continue, and a skip extra lets callers simply close the screen instead.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.deletion_prevention.logic.AccessibilityUtils;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.tornevan.circlego.data.CircleGoDB;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import shared.common.android.device.BatteryUtils;
import shared.common.android.device.LocationUtils;
import effects.common.view.animation.AnimationUtils2;

import java.util.Locale;

public class LocationPermissionsActivity extends BaseToolbarActivity {

    private static final String LOG_TAG = LocationPermissionsActivity.class.getCanonicalName();
    private Button continueButton;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_abs1;
    }

    @Override
    protected void initViews() {
        Logger2.d(LOG_TAG, "initViews");
        // Hidden and disabled together so the arrow can be neither seen nor tapped; onBackPressed
        // below handles the hardware key.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setEnabled(false);
    }

    private void startDeletionPrevention() {
        Context context = getApplicationContext();
        // Starts the instructions feature by its action string through FeatureLauncher rather than
        // by class.
        FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_SHOW_INSTRUCTIONS");
    }

    private void startBatteryWLActivity() {
        Context context = getApplicationContext();
        Intent i = new Intent();
        i.setClass(context, BatteryWLActivity.class);
        startActivity(i);
    }

    private void continueOnboarding(){
        // When the launching intent carries the skip extra, whatever its value, the screen closes
        // without running any of the routing below.
        if(getIntent().hasExtra("com.telleria.circlehome.EXTRA_SKIP")){
            finish();
            return;
        }
        Context context = getApplicationContext();
        // The feature flag counts as off when it is not set.
        boolean dpFeatureEnabled = FeatureFlags.isEnabled(Constants.FEATURE.DELETION_PREVENTION, false);
        boolean isAccessibilityServiceEnabled = AccessibilityUtils.accessibilityServiceEnabled(context);
        // Negated: isBatteryOptimized returning true means the app is not exempt yet.
        boolean batteryOptimizationExempt = !BatteryUtils.isBatteryOptimized(context, AppUtils.getPackageName());
        Logger2.d(LOG_TAG, String.format(Locale.US, "continueOnboarding dpFeatureEnabled=%b, service enabled=%b, " +
                "batteryOptimizationExempt=%b", dpFeatureEnabled,
                isAccessibilityServiceEnabled, batteryOptimizationExempt));
        // Example: flag on, accessibility service on and app still optimized leads to
        // BatteryWLActivity; flag off and already exempt leads straight to the dashboard prep
        // screen. The accessibility check matters only when the flag is on.
        if (dpFeatureEnabled) {
            if (!isAccessibilityServiceEnabled) {
                Logger2.d(LOG_TAG, "service not enabled, taking to deletion prevention");
                startDeletionPrevention();
            } else if (!batteryOptimizationExempt) {
                Logger2.d(LOG_TAG, "service enabled and battery optimization enabled, taking to batteryWL");
                startBatteryWLActivity();
            } else {
                Logger2.d(LOG_TAG, "service enabled and battery optimization exempt, taking to dashboard");
                UiHelper.startPrepDashboardActivity(this);
            }
        } else {
            if (!batteryOptimizationExempt) {
                startBatteryWLActivity();
            } else {
                UiHelper.startPrepDashboardActivity(this);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(LOG_TAG, "onActivityResult reqCode: " + requestCode + " resCode " + resultCode + " data: " + AppUtils.debugIntent(data));
        // Code 70 continues onboarding whatever resultCode is, so backing out of the settings
        // screen still moves forward.
        if (requestCode == 70) {
            Logger2.d(LOG_TAG, "onActivityResult location settings");
            continueOnboarding();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen; it only animates the Continue button to draw attention to
        // it.
        AnimationUtils2.animateEmphasis(continueButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imagemain = (ImageView) findViewById(R.id.imgMain);
        continueButton = (Button) findViewById(R.id.btnContinue);
        TextView txtMain = (TextView) findViewById(R.id.txtContentTitle);
        TextView txtmsg = (TextView) findViewById(R.id.txtContentMsg);

        continueButton.setText(R.string.continue_txt);
        txtMain.setText(R.string.ob_user_location_title);
        Context context = getApplicationContext();
        String defaultName = getString(R.string.ob_user_location_general_user);
        // The stored username falls back to a generic label when none is saved.
        String username = CircleGoDB.instance(context).getValue("username", defaultName);
        String allowstr = getString(R.string.permission_allow);

        // Above API 29 a dedicated message string is used. On 29 and below the permission
        // placeholder is replaced by the allow-all-the-time label on 29, or by the plain allow
        // label before it. The username is then formatted into the chosen string.
        String usermsg = String.format(Build.VERSION.SDK_INT > 29?
                getString(R.string.ob_user_location_msg_11)
                :UiHelper.getReplacedString(context, R.string.ob_user_location_msg,
                R.string.textreplace_permission, Build.VERSION.SDK_INT == 29?
                        getString(R.string.permission_allowallthetime): allowstr), username);
        Spanned spanned = Html.fromHtml(usermsg);
        boolean ishtml = AppUtils.textContainsHTML(usermsg);
        // Html.fromHtml is always computed, but the spanned text is shown only when the message
        // contains HTML; otherwise the raw string is shown.
        txtmsg.setText(ishtml?spanned:usermsg);
        imagemain.setImageResource(R.drawable.image_kidob_location);

        continueButton.setOnClickListener(v -> {
            // The permission flow starts only while the location criteria are unmet; once they are
            // met, Continue advances directly.
            if (!LocationUtils.checkLocationCriteria(context)) {
                LocationUtils.startPermissionFlow(LocationPermissionsActivity.this);
            } else {
                continueOnboarding();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Logger2.d(LOG_TAG, "onRequestPermissionsResult requestCode=" + requestCode);
        // Only request code 55 is handled here; any other code just reaches the analytics call
        // below.
        if (requestCode == 55) {
            for (int i = 0; i < grantResults.length; i++) {
                Logger2.d(LOG_TAG, "onRequestPermissionsResult [" + i + "]=" + grantResults[i]);
            }
            // An empty grantResults array and a denial both advance onboarding, so location is not
            // required to continue.
            if (grantResults.length == 0 || !LocationUtils.hasLocationPermissions(this)) {
                //Location permission not granted
                Logger2.d(LOG_TAG, "Location permissions not granted");
                continueOnboarding();
            } else {
                Logger2.d(LOG_TAG, "Location permissions granted");
                // On a grant, LocationUtils finishes its own handling first, and the callback
                // continues onboarding whatever success value it reports.
                LocationUtils.handlePermissionsResult(this, success -> continueOnboarding());
            }
        }
        // Runs for every permission result and records the current location setting, even when the
        // request code is not 55.
        logKidLocationSettingSelected();
    }

    private void logKidLocationSettingSelected() {
        Context context = getApplicationContext();
        AnalyticsTracker.logKidLocationSettingSelected(context, LocationUtils.getLocationSetting(context));
    }

}
