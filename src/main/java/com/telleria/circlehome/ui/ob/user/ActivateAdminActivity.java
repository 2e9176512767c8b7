/*
 * Onboarding screen that asks the user to make the app a device administrator and then to grant
 * VPN permission. Tapping Continue checks admin status: without it the admin activation flow is
 * launched, and with it startVpnService asks the system for VPN consent. Consent comes either
 * through a consent activity answered with request code 59 or at once when it already exists. Once
 * consent is known, handleVPNPermissionGranted starts CircleGoVpnService, opens
 * VpnConnectedActivity and closes this screen. A settings file sync is also started in onCreate,
 * and its outcome is only logged.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.localvpn.net.UserRepository;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.tornevan.circlego.logic.CircleGoVpnService;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.client.util.AppStateHelper;

import java.util.Locale;

public class ActivateAdminActivity extends BaseToolbarActivity {

    private static final String LOG_TAG = ActivateAdminActivity.class.getCanonicalName();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_abs1;
    }

    @Override
    protected void initViews() {
        Logger2.d(LOG_TAG, "initViews");
        setToolbar(new ToolbarBuilder());
        // The toolbar back arrow goes through onBackPressed, so it behaves exactly like the
        // hardware back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void startVpnService() {
        Logger2.d(LOG_TAG, "startVpnService");
        // Check if we have permission to start vpn
        Intent intent;
        try {
            // prepare returns null when this app already holds VPN consent, or an intent for the
            // system consent dialog otherwise.
            intent = VpnService.prepare(this);
        } catch (IllegalStateException ex){
            // When prepare throws IllegalStateException, only a toast is shown and no VPN service
            // is started.
            Toast.makeText(this, R.string.vpn_not_supported_alwayson, Toast.LENGTH_SHORT).show();
            return;
        }
        if (intent != null) {
            try {
                // The answer comes back to onActivityResult with request code 59, which treats any
                // result that is not cancelled as consent.
                startActivityForResult(intent, 59);
            } catch (ActivityNotFoundException ex) {
                // No activity can show the consent dialog, so the user only sees a toast and stays
                // on this screen.
                Toast.makeText(this,
                        R.string.vpn_not_supported,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // We already have permission
            handleVPNPermissionGranted();
        }
    }

    private void handleVPNPermissionGranted() {
        Logger2.d(LOG_TAG, "Starting VPN connection service");
        startService(new Intent(this, CircleGoVpnService.class));
        Intent nextIntent = new Intent();
        nextIntent.setClass(getApplicationContext(), VpnConnectedActivity.class);
        startActivity(nextIntent);
        // Finishing removes this screen from the back stack, so going back from
        // VpnConnectedActivity does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d(LOG_TAG, String.format(Locale.ENGLISH, "onActivityResult requestCode=%d, resultCode=%d",
                requestCode, resultCode));
        // A cancelled result is ignored for every request code, so the user stays here and can tap
        // Continue again.
        if(resultCode == RESULT_CANCELED) {
            Logger2.d(LOG_TAG, "Canceled request code=" + requestCode);
        } else if (requestCode == 59) {
            handleVPNPermissionGranted();
        } else if (requestCode == 62) {
            // A result with request code 62 reruns the consent check from the start instead of
            // assuming consent.
            startVpnService();
        }

    }

    @Override
    public void onBackPressed() {
        Logger2.d(LOG_TAG, "onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imagemain = (ImageView) findViewById(R.id.imgMain);
        Button btncontinue = (Button) findViewById(R.id.btnContinue);
        TextView txtMain = (TextView) findViewById(R.id.txtContentTitle);
        TextView txtmsg = (TextView) findViewById(R.id.txtContentMsg);

        txtMain.setText(R.string.ob_user_activateadmin_title);
        txtmsg.setText(R.string.ob_user_activateadmin_msg);
        imagemain.setImageResource(R.drawable.image_kidob_installvpn);
        UiHelper.removeBtnAction(btncontinue);
        btncontinue.setText(R.string.ob_user_activateadmin_btn);
        btncontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin status is read on each tap, so tapping again after the admin flow moves on
                // to the VPN step.
                boolean isDevAdmin = AppStateHelper.isDeviceAdmin(getApplicationContext());
                Logger2.d(LOG_TAG, "btnContinue onClick isAdmin=" + isDevAdmin);
                if (isDevAdmin) {
                    startVpnService();
                } else {
                    // This activity is not finished here, so it stays on the back stack while the
                    // admin activation flow runs.
                    AppStateHelper.activateAdmin(ActivateAdminActivity.this);
                }
            }
        });

        // The sync runs on every onCreate, including recreation, and it does not gate the Continue
        // button.
        downloadSettings();
    }

    private void downloadSettings() {
        Logger2.d(LOG_TAG, "downloadSettings");
        UserRepository.syncFiles(getApplicationContext(), new CircleMediator.ResultListener() {
            @Override
            public void onError(String error) {
                Logger2.d(LOG_TAG, "downloadSettings onError " + error);
            }

            @Override
            public void onResult(String result) {
                Logger2.d(LOG_TAG, "downloadSettings onResult " + result);
            }
        }, true);
    }

}
