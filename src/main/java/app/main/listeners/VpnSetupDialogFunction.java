/*
 * Fills in the VPN setup dialog it is given and returns it: a title, a message, an install button
 * handled by MainDialogActionHandler and a decline button.
 */
package app.main.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class VpnSetupDialogFunction implements x2.o.b.l {
    public final MainActivity mainActivity;

    public VpnSetupDialogFunction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object d(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        final MaterialDialog dialog = (MaterialDialog) obj;
        // The dialog is stored on the activity as visibleDialog before it is configured.
        mainActivity.visibleDialog = dialog;
        dialog.title(StringResources.vpn_setup_dialog_title, null);
        dialog.message(StringResources.vpn_setup_dialog_message, null, null);
        dialog.positiveButton(StringResources.install_now, null, new MainDialogActionHandler(mainActivity));
        // The decline handler gets this same dialog, so declining dismisses it.
        dialog.negativeButton(StringResources.decline, null, new DismissDialogAction(dialog));
        return dialog;
    }
}
