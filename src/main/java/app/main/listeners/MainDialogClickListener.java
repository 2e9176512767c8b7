/*
 * Click listener that ignores the tapped view and asks the main activity to install the VPN, the
 * same step MainDialogActionHandler runs.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.installVpn();
    }
}
