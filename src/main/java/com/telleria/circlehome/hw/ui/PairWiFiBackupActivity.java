/*
 * Lets the user choose between pairing over Wi-Fi and skipping that step, on the shared onboarding
 * layout that this activity inflates itself. Both buttons go through startActivityHelper, which
 * forwards this activity's own launch intent with a Wi-Fi-backup flag. As a result, the
 * EXTRA_CUUID value and every other incoming extra reach ChooseWiFiActivity or CancelWiFiActivity.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

public class PairWiFiBackupActivity extends LockableActivity {
    private static final String TAG = PairWiFiBackupActivity.class.getCanonicalName();

    protected Button continueButton;
    protected Button neutralButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        setContentView(R.layout.activity_abshwob);
        // Null when the launching intent lacks the extra; captured by both click handlers and
        // passed to startActivityHelper.
        final String cuuid = getIntent().getStringExtra("com.telleria.circlehome.EXTRA_CUUID");
        this.continueButton = (Button) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(continueButtonOnClick -> startActivityHelper(cuuid, ChooseWiFiActivity.class));
        this.neutralButton = (Button) findViewById(R.id.btnNeutral);
        neutralButton.setText(R.string.hwob_skipwifipairing);
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setOnClickListener(neutralButtonOnClick -> startActivityHelper(cuuid, CancelWiFiActivity.class));
        View contentView = findViewById(R.id.activity_content);
        ImageView imgMain = (ImageView) contentView.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.hwob_startwifi_main);
        TextView txtStartTitle = (TextView) contentView.findViewById(R.id.txtMsgTitle);
        txtStartTitle.setText(R.string.hwob_startwifi_title);
        TextView txtStartMsg = (TextView) contentView.findViewById(R.id.txtMsg);
        txtStartMsg.setText(R.string.hwob_startwifi_msg);
    }

    protected void startActivityHelper(String cuuid, Class cls) {
        // Reuses the received intent rather than building a new one, so every extra it carries
        // travels on. setClass retargets it, and setFlags replaces any flags it had with
        // SINGLE_TOP alone.
        Intent i = getIntent();
        i.setClass(getApplicationContext(), cls);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("com.telleria.circlehome.EXTRA_WIFIBACKUP", true);
        // Skipped for null or empty values, so only a real identifier is written under the key.
        if (Validation.isNotNullOrEmpty(cuuid)) {
            i.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
        }
        // This activity is not finished, so back from either target returns to the choice.
        startActivity(i);
    }
}
