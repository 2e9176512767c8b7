/*
 * Shows step-by-step instructions for exempting the app from battery optimization by hand. It is
 * used when the direct system request cannot be opened. The action button opens the battery
 * optimization list, or general Settings if that list has no handler.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class BatteryWLInstrActivity extends BatteryOnboardingActivity {

    private static final String LOG_TAG = BatteryWLInstrActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base illustration and message are hidden because the inflated instruction view
        // carries its own four steps and image.
        illustrationView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        titleView.setText(R.string.ob_user_batterywlinstr_title);
        actionButton.setText(R.string.ob_user_batterywlinstr_btn);

        View steps = getLayoutInflater().inflate(R.layout.item_adddevices_empty_virtual, null);
        CharSequence[] steps_lbls = new CharSequence[]{
                getText(R.string.ob_user_batterywl_step1),
                getText(R.string.ob_user_batterywl_step2),
                getText(R.string.ob_user_batterywl_step3),
                getText(R.string.ob_user_batterywl_step4)
        };
        UiHelper.setInstructionViews(steps, true, steps_lbls, R.drawable.image_kidob_batteryopt, false);
        LinearLayout root = (LinearLayout) findViewById(R.id.rootContainer);
        // Steps go in at index 0, then the title is removed and re-added at index 0, which leaves
        // the title first and the steps just below it.
        root.addView(steps, 0);
        root.removeView(titleView);
        root.addView(titleView, 0);
    }

    /**
     * Opens the battery optimization settings, falling back to the global settings
     */
    @Override
    public void startBatteryOptimizationFlow() {
        Intent batteryIntent = new Intent();
        try {
            batteryIntent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            startActivity(batteryIntent);
            Logger2.d(LOG_TAG, "using Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        } catch (ActivityNotFoundException ex2) {
            // Falls back to the top-level Settings screen when the optimization list screen cannot
            // be started on this device.
            batteryIntent.setAction(Settings.ACTION_SETTINGS);
            startActivity(batteryIntent);
            Logger2.d(LOG_TAG, "using Settings.ACTION_SETTINGS");
        }
    }

}
