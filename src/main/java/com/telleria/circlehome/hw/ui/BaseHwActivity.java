package com.telleria.circlehome.hw.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.valsaro.familycontrols.R;

/**
 * Base of the router setup screens. The continue button (btnContinue) goes on with the setup
 * through continueOnboarding, unless a screen binds the button itself.
 */
public abstract class BaseHwActivity extends BaseToolbarActivity {

    /** The setup screens' status bar (the toolbar above the content). */
    protected View statusView;

    /** Also binds statusView, before the screens' initViews runs. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        statusView = findViewById(R.id.baseToolbar);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View continueButton = findViewById(R.id.btnContinue);
        if (continueButton != null) {
            continueButton.setOnClickListener(v -> continueOnboarding());
        }
    }

    /** Goes on to the next setup screen; screens that move on through btnContinue say where. */
    protected void continueOnboarding() {
    }

    /**
     * Asks whether to skip the router setup; skipping leaves the setup screens for the home
     * screen, and the router can be set up later.
     */
    protected void showSkipSetupDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hwob_skipsetup_title)
                .setMessage(R.string.hwob_skipsetup_msg)
                .setPositiveButton(R.string.hw_btn_skip, (dialog, which) -> {
                    UiHelper.startHomeActivity(this, new Intent());
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
