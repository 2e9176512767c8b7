/*
 * Informative step about new devices near the end of home setup. It adds NewDevicesComponent to
 * the parent's feature components and lets each component customize the UX after the parent's own
 * customization. The toolbar back button is hidden, and continue forwards the current intent,
 * extras included, to ProfileSetupCompleteActivity.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.ProfileSetupCompleteActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

/**
 * Informative page about new devices, leading to SetupCompleteActivity.
 */
public class NewDevicesActivity extends BaseHwActivity 
{

    @SuppressWarnings("unused")
    private static final String LOG_TAG = SuccessActivity.class.getCanonicalName();

    @Override
    public void customizeUX() {
        // Parent customization runs first, then each component, including the one added in
        // initFeatureComponentList, applies its own.
        super.customizeUX();
        for (FeatureComponent fc : featureComponents) {
            fc.setUXForActivity  (this);
        }
    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        // Added on top of the parent's list rather than replacing it, so the parent's components
        // stay active too.
        featureComponents.add(new NewDevicesComponent());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        // Only the toolbar back button is hidden; onBackPressed is not overridden here.
        backButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger2.d(LOG_TAG, "onCreate");
        Button btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setText(R.string.continue_txt);
        btnContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reusing getIntent() carries this intent's extras into
                // ProfileSetupCompleteActivity; SINGLE_TOP avoids a duplicate if it is already on
                // top.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), ProfileSetupCompleteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        View content = findViewById(R.id.activity_content);
        ImageView imgMain = (ImageView) content.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_newdevices);
        TextView txtMsgTitle = (TextView) content.findViewById(R.id.txtMsgTitle);
        txtMsgTitle.setText(R.string.hwob_newdevices_title);
        TextView txtMsg = (TextView) content.findViewById(R.id.txtMsg);
        txtMsg.setText(R.string.hwob_newdevices_msg);
    }
    
}
