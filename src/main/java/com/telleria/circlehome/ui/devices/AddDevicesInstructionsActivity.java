/*
 * Shows device setup instructions, then continues to the prep-scan screen. onCreate inflates the
 * instruction layout into the activity container and lets UiHelper fill it. The continue button
 * opens AddDevicesPrepScanActivity through UiHelper's single-top start.
 */
package com.telleria.circlehome.ui.devices;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

public class AddDevicesInstructionsActivity extends BaseToolbarActivity {

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_adminob_abs1;
    }

    @Override
    protected void initViews() {
        ToolbarBuilder tbb = new ToolbarBuilder()
                .setTitle(R.string.add_device_title);
        setToolbar(tbb);
        // The toolbar back button acts the same as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.activitycontainer);

		// Passing a root without an attach flag adds the layout to the container and returns the
		// container, and that container is what UiHelper receives.
		View v = getLayoutInflater().inflate(R.layout.item_adddevices_empty_virtual, viewGroup);
        UiHelper.setGoDeviceInstructionViews(getApplicationContext(), v, false);
        
		TextView continueButton = (TextView)findViewById(R.id.btnContinue);
		continueButton.setText(R.string.continue_txt);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                UiHelper.startSingleTopActivity(AddDevicesInstructionsActivity.this,
                        AddDevicesPrepScanActivity.class);
			}
		});
	}
}
