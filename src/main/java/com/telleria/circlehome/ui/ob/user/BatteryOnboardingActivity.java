package com.telleria.circlehome.ui.ob.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

/**
 * Base of the onboarding screens that ask for the app to be exempted from battery optimization:
 * an illustration, a title, a message and one button that starts the screen's exemption flow.
 * Once the app is exempted, onboarding goes on to its last screen (PrepDashboardActivity).
 */
public abstract class BatteryOnboardingActivity extends LockableActivity {

    private static final String LOG_TAG = BatteryOnboardingActivity.class.getCanonicalName();

    protected ImageView illustrationView;
    protected TextView titleView;
    protected TextView messageView;
    protected Button actionButton;

    /** Opens the system screen (or instructions) through which the user exempts the app. */
    public abstract void startBatteryOptimizationFlow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userob_battery);
        illustrationView = findViewById(R.id.imgMain);
        titleView = findViewById(R.id.txtContentTitle);
        messageView = findViewById(R.id.txtContentMsg);
        actionButton = findViewById(R.id.btnContinue);
        actionButton.setOnClickListener(v -> startBatteryOptimizationFlow());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null && pm.isIgnoringBatteryOptimizations(getPackageName())) {
            Logger2.d(LOG_TAG, "battery optimization ignored, continuing onboarding");
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), PrepDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
