/*
 * Gets the user ready to scan a device's QR code. It shows a scan image and two paragraphs with
 * the edited profile's name, hides the title, and its continue button opens the QR scan through
 * UiHelper. A second button opens manual code entry in AddDevicesCodeActivity. This screen makes
 * that button visible, and relabels continue for the camera, only when the QRALTERNATIVE feature
 * flag is on.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

public class AddDevicesPrepScanActivity extends BaseToolbarActivity {

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_adminob_abs1;
    }

    @Override
    protected void initViews() {
        ToolbarBuilder tbb = new ToolbarBuilder()
                .setTitle(R.string.add_device_title);
        setToolbar(tbb);
        backButton.setOnClickListener(v -> onBackPressed());
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button continueButton = (Button)findViewById(R.id.btnAdminObContinue);
		Button secondButton = (Button)findViewById(R.id.btnAdminObSecondary);
        ImageView mainImg = (ImageView)findViewById(R.id.imgAdminObMain);
		TextView title = (TextView)findViewById(R.id.txtAdminObTitle);
        TextView msg = (TextView)findViewById(R.id.txtAdminObMsg);

        mainImg.setImageResource(R.drawable.image_kidob_qrscan);
        title.setVisibility(View.GONE);

        // The name in the first paragraph comes from the profile currently being edited.
        CircleProfile editableProfile = CircleProfile.getEditableInstance(this);
        String name1 = UiHelper.getReplacedString(this, R.string.prepscanunbundleddevicesmsg1, R.string.textreplace_name, editableProfile.getName());
        String msg1 = getString(R.string.prepscanunbundleddevicesmsg2);
        String mainMsg = new StringBuilder().append(name1).append("\n\n").append(msg1).toString();
        msg.setText(mainMsg);

        continueButton.setText(R.string.continue_txt);
        continueButton.setOnClickListener(v -> startScanActivity());

        // The listener is set whether or not the flag is on; only the flag check below makes the
        // button visible from this code.
        secondButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), AddDevicesCodeActivity.class);
            startActivity(intent);
        });

        if (FeatureFlags.isEnabled(Constants.FEATURE.QRALTERNATIVE, false)) {
			continueButton.setText(R.string.use_camera);
			secondButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void startScanActivity() {
		UiHelper.startQRScanActivity(AddDevicesPrepScanActivity.this, true);
	}
}
