package com.telleria.circlehome.ui.ob;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.ui.BaseActivity2;
import com.valsaro.familycontrols.R;

/**
 * Base of the single-page onboarding screens: an image, a title, a message and up to three
 * buttons, whose texts and actions the screen sets in initViews.
 */
public abstract class OnboardingActivity extends BaseActivity2 {

    protected ImageView logoView;
    protected TextView titleView;
    protected TextView messageView;
    protected Button primaryButton;
    protected Button secondaryButton;
    protected Button tertiaryButton;

    /** Sets the texts and listeners of the views; runs once the views are bound. */
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ob_abs);
        logoView = findViewById(R.id.imgTitle);
        titleView = findViewById(R.id.txtTitle);
        messageView = findViewById(R.id.txtMsg);
        primaryButton = findViewById(R.id.btnPrimary);
        secondaryButton = findViewById(R.id.btnSecondary);
        tertiaryButton = findViewById(R.id.btnTertiary);
        initViews();
    }
}
