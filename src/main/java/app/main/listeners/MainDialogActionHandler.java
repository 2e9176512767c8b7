/*
 * Callback whose d ignores its argument, asks the main activity to install the VPN, and returns
 * null.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class MainDialogActionHandler implements x2.o.b.l {
    public final MainActivity activity;

    public MainDialogActionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object obj) {
        this.activity.installVpn();
        return null;
    }
}
