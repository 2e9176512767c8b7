/*
 * Shows the end-of-setup success screen by reusing an onboarding layout: it swaps in a success
 * image and title, hides the message, and sends both the continue button and the back key to
 * UiHelper's setup handlers.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.familycontrols.R;

public class ProfileSetupCompleteActivity extends BaseActivity {
    private Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adminob_abs1);
        // Assigned before setupViews, which sets the button's text and listener.
        continueButton = (Button) findViewById(R.id.btnAdminObContinue);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; UiHelper handles it using continueButton.
        finishOnBack();
    }

    private void setupViews() {
        ImageView iv = (ImageView) findViewById(R.id.imgAdminObMain);
        TextView tv = (TextView) findViewById(R.id.txtAdminObTitle);
        TextView msg = (TextView) findViewById(R.id.txtAdminObMsg);
        iv.setImageResource(R.drawable.ob_success_main);
        tv.setText(R.string.family_setup_complete_title);
        msg.setVisibility(View.GONE);
        continueButton.setText(R.string.continue_txt);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.handleSetupContinue(ProfileSetupCompleteActivity.this);
            }
        });
    }

    private void finishOnBack() {
        UiHelper.handleSetupBack(continueButton);
    }

}
