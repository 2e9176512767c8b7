/*
 * Explains why camera access is needed for scanning a device QR code, with the profile name filled
 * into the text, and offers another way to add devices through AddDevicesCodeActivity.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

public class QRCameraAccessActivity extends BaseToolbarActivity {

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_qrcameraaccess;
    }

    @Override
    protected void initViews() {
        // The toolbar's done button is relabelled as cancel and simply closes the screen, while
        // the back button is hidden.
        setToolbar(new ToolbarBuilder().setTitle(R.string.scandevice).setDoneStr(R.string.cancel));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textExplanation = findViewById(R.id.txtAccessExplanation);
        textExplanation.setText(UiHelper.getProfileNameReplacedString(getApplicationContext(), R.string.qr_cameraaccess));

        // Opens AddDevicesCodeActivity without finishing this screen, so returning from it lands
        // here again.
        View btnShowCode = findViewById(R.id.btnGoAddDevicesOtherOptions);
        btnShowCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), AddDevicesCodeActivity.class);
                startActivity(intent);
            }
        });

    }
}
