/*
 * Shows a single switch for remote debug access, starts it from the cached overall status, and
 * sends each user toggle to the server through CircleMediator. The new state is applied at once:
 * remoteAccessEnabled and the switch change immediately. Only a failure callback rolls them back,
 * on the UI thread, and shows an error. The checked-change listener is kept in a field so
 * revertSwitch can detach and reattach it around its own setChecked call.
 */
package com.telleria.circlehome.settings.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.telleria.circlehome.logic.CodeCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

public class ManageRemoteAccessActivity extends BaseActivity2 {

    private static final String TAG =
            ManageRemoteAccessActivity.class.getCanonicalName();

    private SwitchCompat remoteAccessSwitch;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private boolean remoteAccessEnabled;

    @Override
    protected void setupToolbar() {
        setActionBar(new ActionBarBuilder()
                .setTitle(R.string.remoteaccess)
        );

        toolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ManageRemoteAccessActivity.this.onBackPressed();
            }

        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manageremoteaccess;
    }

    /**
     * isChecked is the value the user asked for, so the switch goes back to its opposite. For
     * example, a failed attempt to enable (true) leaves the switch off and remoteAccessEnabled
     * false. Detaching the listener first stops this programmatic change from sending another
     * update.
     */
    private void revertSwitch(boolean isChecked) {
        AppLog.info(TAG, "revertSwitch setChecked=" + !isChecked);
        remoteAccessSwitch.setOnCheckedChangeListener(null);
        remoteAccessSwitch.setChecked(!isChecked);
        remoteAccessSwitch.setOnCheckedChangeListener(checkedChangeListener);
        remoteAccessEnabled = !isChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remoteAccessSwitch = (SwitchCompat) findViewById(R.id.switchDebugAccess);
        checkedChangeListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView,
                                                 final boolean isChecked) {
                        AppLog.info(TAG, "mRemoteAccessSwitch onCheckedChanged isChecked=" + isChecked);
                        final Context context = getApplicationContext();
                        CodeCallback callback = new CodeCallback() {
                            @Override
                            public void onSuccess(String pairingCode) {
                                AppLog.info(TAG, "updateRemoteDebugAccess onSuccess: " + pairingCode);
                            }

                            @Override
                            public void onFailure(String errorCode) {
                                AppLog.info(TAG, "updateRemoteDebugAccess onFailure: " + errorCode);
                                // The failure callback may arrive off the main thread, so the
                                // switch and error UI are touched only inside runOnUiThread.
                                // onSuccess only logs, which leaves the new state in place.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        revertSwitch(isChecked);
                                        UiHelper.showError(context);
                                    }
                                });
                            }
                        };
                        remoteAccessEnabled = isChecked;
                        CircleMediator.updateRemoteDebugAccess(context, remoteAccessEnabled, callback);

                    }
                };
        // Any value that is not a case-insensitive match of True, such as False or an empty
        // string, leaves access disabled.
        remoteAccessEnabled = CacheMediator.getInstance().getCachedOverallStatus().getDebugEnabled()
                .equalsIgnoreCase("True") ? true : false;
        remoteAccessSwitch.setChecked(remoteAccessEnabled);
        // The listener is attached after the initial setChecked, so restoring the cached state
        // does not send a server update.
        remoteAccessSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

}
