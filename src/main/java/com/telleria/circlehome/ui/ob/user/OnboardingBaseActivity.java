package com.telleria.circlehome.ui.ob.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.ResultListener;
import lib.common.core.async.AsyncCallback;

/**
 * Base of the child-device onboarding screens: the toolbar with the onboarding header over the
 * screen's content. On its own (SplashActivity) it is the welcome screen, whose continue button
 * goes on to the QR code that the parent scans (ShowQRActivity).
 */
public class OnboardingBaseActivity extends BaseToolbarActivity {
    private static final String LOG_TAG = OnboardingBaseActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_abs1;
    }

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder()
                .setTitle(R.string.ob_user_header));
        backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView mainImage = findViewById(R.id.imgMain);
        View continueButton = findViewById(R.id.btnContinue);
        if (getContentLayoutResId() == R.layout.activity_userob_abs1) {
            if (mainImage != null) {
                mainImage.setImageResource(R.drawable.ob_user_welcome);
            }
            if (continueButton != null) {
                continueButton.setOnClickListener(v -> continueOnboarding());
            }
        }
    }

    /** Goes on to the QR code screen, with this screen's extras. */
    protected void continueOnboarding() {
        Intent intent = new Intent(getIntent());
        intent.setClass(getApplicationContext(), ShowQRActivity.class);
        startActivity(intent);
    }

    /**
     * Registers this device with the router as a virtual device (HWClient.reportVirtualDevice);
     * the listener hears on the UI thread whether that worked, after which the device's QR code
     * can be shown anew.
     */
    protected void setNewQRCodeComponent(final ResultListener<Boolean> listener) {
        HWClient.reportVirtualDevice(getApplicationContext(), new AsyncCallback<String>() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(() -> listener.handleResult(true));
            }

            @Override
            public void onFailure(Throwable caught) {
                Logger2.w(LOG_TAG, "reportVirtualDevice failed", caught);
                runOnUiThread(() -> listener.handleResult(false));
            }
        });
    }
}
