/*
 * Decline action for a MaterialDialog: passes a fixed key string to an external call, then
 * dismisses a dialog and returns null.
 */
package app.main.listeners;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class DismissDialogAction implements x2.o.b.l {
    public final MaterialDialog dialog;

    public DismissDialogAction(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object d(Object obj) {
        MaterialDialog clickedDialog = (MaterialDialog) obj;
        int i = MainActivity.DEFAULT_MODE;
        w2.a.d.f("ONCE_REMEMBER_LAST_SEEN_VPN_SETUP_DIALOG");
        // The dialog dismissed is the one given at construction, not the one passed to this
        // method.
        this.dialog.dismiss();
        return null;
    }
}
