package com.telleria.circlehome.dashboard;

import android.app.Activity;
import android.app.AlertDialog;

import com.tornevan.circlego.data.CircleGoDB;
import com.valsaro.familycontrols.R;

/**
 * The notice shown when the dashboard first opens after set-up: this phone's protection (the
 * VPN) is being started. It shows once; later starts skip it.
 */
public class StartupDialog {
    private final Activity activity;

    public StartupDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        CircleGoDB db = CircleGoDB.instance(activity.getApplicationContext());
        if ("true".equals(db.getValue("startupDialogShown"))) {
            return;
        }
        db.storeValue("startupDialogShown", "true");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.launcher_app_name)
                .setMessage(R.string.start_vpn_msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
