/*
 * Shows a single step that sends the user on to ConnectHotspotActivity, using the shared
 * onboarding layout. Every optional element is hidden except the main image, the message and one
 * continue button. The continue button forwards this activity's own launch intent through
 * startActivityHelper, so extras given to this screen pass on to the next one.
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
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class PairWithWifiActivity extends BaseHwActivity {
    private static final String TAG = PairWithWifiActivity.class.getCanonicalName();

    private void startActivityHelper(Context applicationContext, Class cls) {
        // Sends the received intent instead of a fresh one, keeping all its extras. setFlags drops
        // its earlier flags in favour of SINGLE_TOP only, and this activity stays on the back
        // stack.
        Intent intent = getIntent();
        intent.setClass(applicationContext, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder toolbarBuilder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(toolbarBuilder);
        // The toolbar back arrow does the same as the system back key.
        backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        final Context applicationContext = getApplicationContext();

        Button buttonContinue = (Button) findViewById(R.id.btnContinue);
        UiHelper.removeBtnAction(buttonContinue);
        buttonContinue.setText(getString(R.string.pair_with_wifi));
        buttonContinue.setOnClickListener(v -> startActivityHelper(applicationContext, ConnectHotspotActivity.class));

        View contentView = findViewById(R.id.activity_content);

        ((ImageView) findViewById(R.id.imgTitle)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.btnCancel)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.btnNeutral)).setVisibility(View.GONE);
        TextView txtTitle = (TextView) contentView.findViewById(R.id.txtMsgTitle);
        txtTitle.setVisibility(View.GONE);
        ImageView imgMain = (ImageView) contentView.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_wifionly);
        TextView txtMsg = (TextView) contentView.findViewById(R.id.txtMsg);
        txtMsg.setText(getString(R.string.hwob_pairwithwifi_msg));
    }
}
