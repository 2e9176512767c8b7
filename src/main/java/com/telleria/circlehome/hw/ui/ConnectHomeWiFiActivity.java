/*
 * Hardware setup step showing a fixed image and message, whose Continue button opens
 * FindHWActivity. A second button is labelled and wired to ConnectHotspotActivity, but it is set
 * to GONE, so it cannot be pressed while hidden. Both launches use a new intent with only
 * SINGLE_TOP set, so nothing from this screen's intent is carried forward.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class ConnectHomeWiFiActivity extends BaseHwActivity {
    private static final String TAG = ConnectHomeWiFiActivity.class.getCanonicalName();

    @Override
    protected void initViews() {
        // The toolbar back arrow acts like the system back button.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        BaseToolbarActivity.ToolbarBuilder builder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");

        final Context applicationContext = getApplicationContext();

        Button pairInsteadButton = (Button) findViewById(R.id.btnCancel);
        pairInsteadButton.setText(R.string.hwob_pairwifiinstead);
        // Hidden right after being labelled; the listener below stays attached but cannot be
        // reached while the button is GONE.
        pairInsteadButton.setVisibility(View.GONE);
        pairInsteadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(applicationContext, ConnectHotspotActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        Button continueButton = (Button) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // A fresh intent, so no extras from this screen reach FindHWActivity; SINGLE_TOP
                // avoids stacking a duplicate already on top.
                intent.setClass(applicationContext, FindHWActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // show custom image and messaging
        View contentView = findViewById(R.id.activity_content);

        View view = contentView.findViewById(R.id.txtMsgTitle);
        // The title is hidden in the shared activity_abshwob layout, so only the image and message
        // show.
        view.setVisibility(View.GONE);

        ImageView imageView = (ImageView) contentView.findViewById(R.id.imgMain);
        imageView.setImageResource(R.drawable.image_hwsetup_connecthomewifi);

        TextView textView = (TextView) contentView.findViewById(R.id.txtMsg);
        textView.setText(R.string.hwob_connecthomewifi_msg);

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }
}
