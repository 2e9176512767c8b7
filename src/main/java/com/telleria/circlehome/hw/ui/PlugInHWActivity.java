/*
 * Shows the plug-in instruction screen on the shared onboarding layout: the main image and message
 * are filled in and the message title is hidden. The toolbar back arrow and the cancel button both
 * call onBackPressed, so cancelling is the same as going back. Continue opens
 * ConnectEthernetActivity and leaves this screen on the back stack.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class PlugInHWActivity extends BaseHwActivity {
    private static final String TAG = PlugInHWActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder toolbarBuilder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(toolbarBuilder);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        // Cancel goes through onBackPressed, so it follows the same path as the toolbar arrow and
        // the system back key.
        Button cancelButton = (Button) findViewById(R.id.btnCancel);
        cancelButton.setText(R.string.hwob_start_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button continueButton = (Button) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new intent is built here, so no extras received by this activity reach
                // ConnectEthernetActivity, unlike screens that forward their launch intent.
                Intent i = new Intent();
                i.setClass(getApplicationContext(), ConnectEthernetActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        View contentView = findViewById(R.id.activity_content);
        View startTitle = contentView.findViewById(R.id.txtMsgTitle);
        // Only the message title is hidden here; the message text below carries the instruction.
        startTitle.setVisibility(View.GONE);
        ImageView imgMain = (ImageView) contentView.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_hwplugin);
        TextView txtStartMsg = (TextView) contentView.findViewById(R.id.txtMsg);
        txtStartMsg.setText(R.string.hwob_plugin_msg);
    }
}
