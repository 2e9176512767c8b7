package com.telleria.circlehome.ui;

import android.content.Intent;
import android.view.View;

import com.valsaro.familycontrols.R;

/**
 * Base of the router setup's success screens: their continue button (btnContinue) goes on to the
 * screen that follows a finished hardware setup, with this screen's extras.
 */
public abstract class BaseSuccessActivity extends BaseActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View continueButton = findViewById(R.id.btnContinue);
        if (continueButton != null) {
            continueButton.setOnClickListener(v -> {
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), UiHelper.getHardwareCompleteClass(getApplicationContext()));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        }
    }
}
