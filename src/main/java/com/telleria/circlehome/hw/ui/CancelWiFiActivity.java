/*
 * Offers two ways forward in hardware setup: choose a Wi-Fi network again in ChooseWiFiActivity,
 * or skip pairing and open the completion screen that UiHelper picks. Both buttons reuse and
 * rewrite this activity's own launching intent, so its extras travel on to the next screen.
 * customizeUX passes the activity to each component registered in initFeatureComponentList, and
 * onCreate fills the shared layout with this screen's image, title and message.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

public class CancelWiFiActivity extends BaseHwActivity {
    private static final String TAG = CancelWiFiActivity.class.getCanonicalName();

    @Override
    public void customizeUX() {
        super.customizeUX();
        // Runs after the base customization, so each registered component can adjust the screen
        // last.
        for (FeatureComponent featureComponent : featureComponents) {
            featureComponent.setUXForActivity(this);
        }
    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        // Appended after the base class's components, which puts WiFiSetupComponent in the list
        // that customizeUX walks.
        featureComponents.add(new WiFiSetupComponent());
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder builder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(builder);
        // The toolbar back arrow behaves like the system back button.
        backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");

        Intent intent = getIntent();
        // Read once here and captured by the continue handler; it is null when the launching
        // intent lacks the extra.
        String cuuid = intent.getStringExtra("com.telleria.circlehome.EXTRA_CUUID");

        final Button pairButton = (Button) findViewById(R.id.btnContinue);
        UiHelper.removeBtnAction(pairButton);
        pairButton.setText(R.string.hwob_pairwifi);
        pairButton.setOnClickListener(v -> {
            // Start activity to select wifi network
            intent.setClass(getApplicationContext(), ChooseWiFiActivity.class);
            // setFlags replaces any flags the reused intent had with SINGLE_TOP alone, so a
            // ChooseWiFiActivity already on top is reused rather than stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A null or empty CUUID is not written, leaving whatever the intent already held for
            // that key.
            if (Validation.isNotNullOrEmpty(cuuid)) {
                intent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
            }
            startActivity(intent);
        });

        final Button neutralButton = (Button) findViewById(R.id.btnNeutral);
        neutralButton.setText(R.string.hwob_skipwifipairing);
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setOnClickListener(v -> {
            // Start activity to complete HW OOBE
            Class<?> nextClass = UiHelper.getHardwareCompleteClass(getApplicationContext());
            // The target class is decided at click time, and because both buttons rewrite the same
            // intent object, its class and flags reflect the last button pressed.
            intent.setClass(getApplicationContext(), nextClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        // show custom image and messaging
        View contentView = findViewById(R.id.activity_content);
        // imgMain, txtMsgTitle and txtMsg live inside activity_content of the activity_abshwob
        // layout, which other setup screens also fill with their own content.
        ImageView imageView = (ImageView) contentView.findViewById(R.id.imgMain);
        imageView.setImageResource(R.drawable.image_hwsetup_wificancel);

        TextView textView = (TextView) contentView.findViewById(R.id.txtMsgTitle);
        textView.setText(R.string.hwob_cancelwifi_title);

        textView = (TextView) contentView.findViewById(R.id.txtMsg);
        textView.setText(R.string.hwob_cancelwifi_msg);

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }
}
