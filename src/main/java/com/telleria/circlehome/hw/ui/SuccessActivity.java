/*
 * Success screen shown after Ethernet setup. It adds a SuccessComponent to the feature components
 * and inflates the shared onboarding layout in onCreate. It then swaps the image and message for
 * Ethernet success text and hides the text title. Back presses never leave the screen; they only
 * emphasize the continue button.
 */
package com.telleria.circlehome.hw.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseSuccessActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class SuccessActivity extends BaseSuccessActivity {
    private static final String TAG = SuccessActivity.class.getCanonicalName();

    /**
     * Stays null until onCreate looks it up, which is why onBackPressed checks it.
     */
    private Button continueButton;

    // PUBLIC INTERFACE ##############################################################################
    @Override
    public void customizeUX() {
        super.customizeUX();
        // Applies UX for every component, including the SuccessComponent added below.
        for (FeatureComponent component : featureComponents)
            component.setUXForActivity(this);
    }



    // COMPONENT #####################################################################################
    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();

        featureComponents.add(new SuccessComponent());
    }



    // BACK ACTIONS ##################################################################################
    @Override
    public void onBackPressed() {
        // Back is ignored here; only draw attention to the continue button.
        if (continueButton != null) { AnimationUtils2.animateEmphasis(continueButton); }
    }



    // LIFECYCLE #####################################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        // The content view is set before customizeUX and before the view lookups, because
        // findViewById finds nothing until a layout has been inflated.
        setContentView( R.layout.activity_abshwob );
        customizeUX();

        continueButton = findViewById(R.id.btnContinue);

        View contentView = findViewById(R.id.activity_content);
        (contentView.findViewById(R.id.txtMsgTitle)).setVisibility(View.GONE);
        ((ImageView)contentView.findViewById(R.id.imgMain)).setImageResource( R.drawable.image_hwsetup_ethernetsuccess );
        ((TextView)contentView.findViewById(R.id.txtMsg)).setText(R.string.hwob_ethernetsuccess_msg);
    }

}
