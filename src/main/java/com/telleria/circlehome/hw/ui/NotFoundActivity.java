/*
 * Shows the failure screen after a hardware search and offers three ways on: search again, pair
 * over Wi-Fi instead, or leave setup. It uses the shared onboarding layout. onCreate sets up the
 * buttons, image and message after the superclass's onCreate, then calls customizeUX as its last
 * step. customizeUX lets each entry in featureComponents adjust the finished screen.
 * initFeatureComponentList appends an OnboardingFeature to that list after the superclass has run
 * its own version.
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
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.ui.HomeActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class NotFoundActivity extends BaseHwActivity {
    private static final String TAG = NotFoundActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }

    @Override
    public void customizeUX() {
        // Components are visited in list order, so the OnboardingFeature appended in
        // initFeatureComponentList comes after anything the superclass added.
        for (FeatureComponent feature : featureComponents) {
            feature.setUXForActivity(this);
        }
    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        // Appended only after super has run, so it follows the superclass's components when
        // customizeUX walks the list.
        this.featureComponents.add(new OnboardingFeature());
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder toolbarBuilder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(toolbarBuilder);
        backButton.setOnClickListener(v -> onBackPressed());
        helpButton.setVisibility(View.VISIBLE);
        // The help screen receives string resource IDs for its header and body as int extras, not
        // the text itself.
        helpButton.setOnClickListener(v -> {
            Intent i = new Intent();
            i.setClass(getApplicationContext(), HelpActivity.class);
            i.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.hwob_notfound_help_title);
            i.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.hwob_notfound_help_msg);
            startActivity(i);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        final Context applicationContext = getApplicationContext();

        Button buttonTryAgain = (Button) findViewById(R.id.btnContinue);
        UiHelper.removeBtnAction(buttonTryAgain);
        buttonTryAgain.setText(R.string.hwob_tryagain);
        // finish() removes this failure page, so going back from the new search does not land here
        // again. SINGLE_TOP reuses a FindHWActivity already on top instead of stacking a second
        // one.
        buttonTryAgain.setOnClickListener(v -> {
            Intent i = new Intent();
            i.setClass(applicationContext, FindHWActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        });
        Button btnPairWiFiInstead = (Button) findViewById(R.id.btnNeutral);
        btnPairWiFiInstead.setText(R.string.hwob_pairwifiinstead);
        // Unlike the retry button, this does not finish, so back from the Wi-Fi pairing flow
        // returns to this screen.
        btnPairWiFiInstead.setOnClickListener(PairWiFiBtnOnClick -> {
            Intent i = new Intent();
            i.setClass(applicationContext, PairWithWifiActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        });
        Button buttonSkip = (Button) findViewById(R.id.btnCancel);
        boolean onBoardingComplete = AppUtils.isOnBoardingComplete(applicationContext);
        // The third button depends on onboarding state. Once onboarding is complete it reads as
        // cancel-setup and returns home; before that it reads as skip and opens the skip-setup
        // dialog.
        int cancelButtonTextId = onBoardingComplete ? R.string.hwob_cancelsetup : R.string.hw_btn_skip;
        View.OnClickListener listener = onBoardingComplete ? canceButtonOnClick -> {
            Intent i = new Intent();
            i.setClass(applicationContext, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP drops the activities above an existing HomeActivity in the
            // task and hands the intent to that instance rather than creating another.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } : skipButtonOnClick -> showSkipSetupDialog();
        buttonSkip.setText(cancelButtonTextId);
        buttonSkip.setVisibility(View.VISIBLE);
        buttonSkip.setOnClickListener(listener);
        View contentView = findViewById(R.id.activity_content);
        // Of the title and message area, the title image and message title are hidden, leaving the
        // main image and message text.
        contentView.findViewById(R.id.imgTitle).setVisibility(View.GONE);
        ImageView imgMain = (ImageView) contentView.findViewById(R.id.imgMain);
        imgMain.setImageResource(R.drawable.image_hwsetup_wifi_error);
        TextView txtMsgTitle = (TextView) contentView.findViewById(R.id.txtMsgTitle);
        txtMsgTitle.setVisibility(View.GONE);
        TextView txtMsg = (TextView) contentView.findViewById(R.id.txtMsg);
        txtMsg.setText(R.string.hwob_notfound);
        // Called last so the feature components act on buttons and texts that are already
        // configured.
        customizeUX();
    }
}
