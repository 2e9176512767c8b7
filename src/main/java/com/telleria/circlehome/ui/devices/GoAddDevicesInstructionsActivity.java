/*
 * An introduction screen for adding a device: UiHelper fills the instruction views in the content
 * root, and Continue opens GoAddDevicesPrepScanActivity. The header's back button calls
 * onBackPressed, so it acts the same as the system Back key.
 */
package com.telleria.circlehome.ui.devices;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

public class GoAddDevicesInstructionsActivity extends BaseActivity2 {

    @Override
    protected void setupHeader() {
        setActionBar(new ActionBarBuilder().setTitle(R.string.add_device_title));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goadddevices_instructions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final View activityRoot = findViewById(android.R.id.content);
        // The false flag is passed to the shared instruction setup, which
        // GoAddDevicesInstructionsActivity does not define.
        UiHelper.setGoDeviceInstructionViews(getApplicationContext(), activityRoot, false);
        
        final TextView continueButton = (TextView)findViewById(R.id.btnContinue);
        continueButton.setText(R.string.continue_txt);
        
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.openActivity(GoAddDevicesInstructionsActivity.this, GoAddDevicesPrepScanActivity.class);
            }
        });
    }

}
