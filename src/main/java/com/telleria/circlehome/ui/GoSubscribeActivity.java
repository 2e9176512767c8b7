package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telleria.circlehome.billing.BillingHelper;
import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

/**
 * Screen that leads into a Go in-app purchase. Cancel, the back image and the back key all just
 * finish the activity.
 */
public class GoSubscribeActivity extends BaseActivity {

    static final private String logTag = GoSubscribeActivity.class.getCanonicalName();

    private BillingHelper iabHelper;
    private View continueButton;
    private View cancelButton;
    private View backButton;

    private void startPurchase() {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepgoiap);
        defaultCheckEnabled = false;

        continueButton = (View) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPurchase();
                    }
                }
        );

        cancelButton = (View) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

        backButton = (View) findViewById(R.id.imgBack);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.debug(logTag, "onActivityResult requestCode=" + requestCode +
                ", resultCode=" + resultCode);
        // Only results the billing helper claims are acted on, and while iabHelper is null every
        // result is ignored. A handled result calls startPurchase.
        if (iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            AppLog.debug(logTag, "onActivityResult mIABHelper handled result");
            startPurchase();
        }
    }

}
