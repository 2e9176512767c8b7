/*
 * A screen shown before scanning for a device. onCreate writes the current editable profile's name
 * into the first message and wires two buttons. Continue runs continueToScan, which either shows
 * the no-device dialog or opens AssignDevicesActivity with the add-profile flag set. The Other
 * Options button leads to GoAddDevicesCodeActivity, and it only becomes visible when the
 * QRALTERNATIVE feature flag is on.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

public class GoAddDevicesPrepScanActivity extends BaseActivity2 {

    @Override
    protected void setupHeader() {
        setActionBar(new ActionBarBuilder().setTitle(R.string.scandevice));
        // Replaces the default back icon with this screen's dark variant before wiring the button
        // to onBackPressed.
        Drawable backImage = getResources().getDrawable(R.drawable.ic_backinblack);
        backButton.setImageDrawable(backImage);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goadddeviceslanding_abs1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView imgMain = (ImageView)findViewById(R.id.imgGoAddDevicesMain);
        TextView txtMsg1 = (TextView)findViewById(R.id.txtGoAddDevicesMsg1);
        TextView txtMsg2 = (TextView)findViewById(R.id.txtGoAddDevicesMsg2);
        final Button btnContinue = (Button)findViewById(R.id.btnGoAddDevicesContinue);
        final Button btnOtherOptions = (Button)findViewById(R.id.btnGoAddDevicesOtherOptions);
        
        imgMain.setImageResource(R.drawable.goadddevice_prepscan);

        // The profile name comes from CircleProfile.getEditableInstance, so it is read once, when
        // the screen is created.
        txtMsg1.setText(UiHelper.formatText(this, R.string.prepscanunbundleddevicesmsg1, R.string.textreplace_name, CircleProfile.getEditableInstance(this).getName()));
        txtMsg2.setText(R.string.prepscanunbundleddevicesmsg2);
        btnContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                continueToScan();
            }
        });

        // Alternative QR code method
        btnOtherOptions.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), GoAddDevicesCodeActivity.class);
                startActivity(intent);
            }
        });
        // The feature flag defaults to false. When it is off, the layout's own visibility for the
        // Other Options button is kept and the Continue label is unchanged.
        if (FeatureFlags.isEnabled(Constants.FEATURE.QRALTERNATIVE, false)) {
            btnOtherOptions.setVisibility(View.VISIBLE);
            btnContinue.setText(R.string.use_camera);
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void continueToScan() {
        // A device count of zero or below blocks the scan and shows the dialog instead of opening
        // the next screen.
        if (CircleProfile.getEditableInstance(this).getDeviceCount() <= 0) {
            UiHelper.showNoDeviceDialog(this);
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), AssignDevicesActivity.class);
            // The same extra key that GoAddDevicesCodeActivity reads. Setting it to true marks the
            // flow as adding a profile.
            intent.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", true);
            startActivity(intent);
        }
    }

}
