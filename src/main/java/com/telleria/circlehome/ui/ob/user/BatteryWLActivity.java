/*
 * Asks the system to exempt this app from battery optimization. The first attempt offers a device
 * power saver screen through BatteryUtils, and later attempts use the standard ignore-optimization
 * request for this package. If no activity handles that request, the current intent, extras
 * included, is forwarded to BatteryWLInstrActivity for manual steps.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import shared.common.android.device.BatteryUtils;

/**
 * Used to handle battery optimization in devices where {@link Settings#ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS} works
 */
public class BatteryWLActivity extends BatteryOnboardingActivity {

    private static final String LOG_TAG = BatteryWLActivity.class.getCanonicalName();
    /**
     * Static, so all instances share it; onCreate resets it to false so each new screen starts
     * with the power saver attempt.
     */
    private static boolean powerSaverLaunched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.ob_user_batterywl_title);
        CharSequence msg = getText(R.string.ob_user_batterywl_msg);
        messageView.setText(msg);
        illustrationView.setImageResource(R.drawable.image_kidob_batteryopt);
        powerSaverLaunched = false;
    }

    @Override
    public void startBatteryOptimizationFlow() {
        //Copy intent parameters to launched next activity
        Context context = getApplicationContext();
        Intent batteryIntent = new Intent();
        // Example: a first tap that opens a power saver screen sets the flag and returns; the
        // second tap skips that screen and goes to the system request.
        if (!powerSaverLaunched) {
            if (BatteryUtils.startPowerSaverIntent(this)) {
                powerSaverLaunched = true;
                return;
            }
        }
        try {
            batteryIntent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI names this app as the target of the request-ignore action.
            Uri data = Uri.parse("package:" + AppUtils.getPackageName());
            batteryIntent.setData(data);
            startActivity(batteryIntent);
            Logger2.d(LOG_TAG, "using Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        } catch (ActivityNotFoundException ex) {
            // Let's continue with instructions
            batteryIntent = getIntent();
            //Activity not found, lets use the fallback instead
            batteryIntent.setClass(context, BatteryWLInstrActivity.class);
            startActivity(batteryIntent);
        }
    }

}
