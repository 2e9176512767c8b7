/*
 * Final onboarding screen telling the user the device is ready. Continue sends a start-dashboard
 * request as a local broadcast and closes this screen. Back is disabled, so Continue is the only
 * way out.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import effects.common.view.animation.AnimationUtils2;

public class PrepDashboardActivity extends BaseToolbarActivity {

    private static final String LOG_TAG = PrepDashboardActivity.class.getCanonicalName();
    private Button continueButton;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_abs1;
    }

    @Override
    protected void initViews() {
        Logger2.d(LOG_TAG, "initViews");
        // Hidden and disabled so the toolbar back arrow cannot leave this screen.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key only draws attention to the Continue button and never closes the
        // screen.
        AnimationUtils2.animateEmphasis(continueButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imagemain = (ImageView) findViewById(R.id.imgMain);
        continueButton = (Button) findViewById(R.id.btnContinue);
        TextView txtMain = (TextView) findViewById(R.id.txtContentTitle);
        TextView txtmsg = (TextView) findViewById(R.id.txtContentMsg);

        continueButton.setText(R.string.continue_txt);
        txtMain.setText(R.string.ob_user_prepdashboard_title);
        txtmsg.setText(R.string.ob_user_prepdashboard_msg);
        imagemain.setImageResource(R.drawable.image_kidob_deviceready);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("com.telleria.circlehome.ACTION_START_DASHBOARD");
                Context context = getApplicationContext();
                // The task flags travel inside the broadcast intent to whichever receiver handles
                // the action.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // sendBroadcastSync runs the matching local receivers on this thread before
                // returning, so they have handled the request before finish() closes this screen.
                // If no receiver is registered for the action, the screen still closes.
                LocalBroadcastManager.getInstance(context).sendBroadcastSync(i);
                finish();
            }
        });
    }

}
