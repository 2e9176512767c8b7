/*
 * Hardware setup step with a fixed image and message and two ways forward. Continue opens
 * ConnectHomeWiFiActivity. The neutral button is relabelled as other options, made visible and
 * opens PairWithWifiActivity. Each button builds a fresh intent with only SINGLE_TOP set, so none
 * of this screen's intent extras are passed along.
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

public class ConnectEthernetActivity extends BaseHwActivity {
    private static final String TAG = ConnectEthernetActivity.class.getCanonicalName();

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder builder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(builder);

        // The toolbar back arrow acts like the system back button.
        backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");

        // Captured once and used by both click handlers as the launch context.
        final Context applicationContext = getApplicationContext();

        Button otherOptionsButton = (Button) findViewById(R.id.btnNeutral);
        otherOptionsButton.setText(getString(R.string.other_options));
        otherOptionsButton.setVisibility(View.VISIBLE);

        otherOptionsButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(applicationContext, PairWithWifiActivity.class);
            // SINGLE_TOP keeps a second copy from stacking when the target is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        Button continueButton = (Button) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(applicationContext, ConnectHomeWiFiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        // show custom image and messaging
        View contentView = findViewById(R.id.activity_content);

        View view = contentView.findViewById(R.id.txtMsgTitle);
        // The layout is shared with other setup screens; hiding the title here leaves only the
        // image and message.
        view.setVisibility(View.GONE);

        ImageView imageView = (ImageView) contentView.findViewById(R.id.imgMain);
        imageView.setImageResource(R.drawable.image_hwsetup_connectethernet);

        TextView textView = (TextView) contentView.findViewById(R.id.txtMsg);
        textView.setText(R.string.hwob_connectethernet_msg);

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }
}
