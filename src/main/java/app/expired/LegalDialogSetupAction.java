/*
 * Configures the legal dialog shown from the welcome screen. The bound layout becomes its custom
 * view, and it can be neither cancelled nor auto-dismissed. Accept goes to LegalAcceptDialogAction
 * and decline to the shared DismissDialogAction.
 */
package app.expired;

import android.widget.LinearLayout;

import app.resources.StringResources;
import app.ui.binding.LinearTextBinding;

import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dallenia.safepath.family.core.activity.WelcomeActivity;

public final class LegalDialogSetupAction implements l {
    public final WelcomeActivity activity;
    public final LinearTextBinding binding;

    public LegalDialogSetupAction(WelcomeActivity welcomeActivity, LinearTextBinding linearTextBinding) {
        this.activity = welcomeActivity;
        this.binding = linearTextBinding;
    }

    @Override
    public final Object d(Object param) {
        WelcomeActivity activity = this.activity;
        LinearTextBinding binding = this.binding;
        MaterialDialog dialog = (MaterialDialog) param;
        LinearLayout view = binding.root;
        DialogCustomViewExtKt.customView(dialog, null, view, false, true, false, false);
        // Back presses and outside taps do not close the dialog, and buttons do not dismiss it on
        // their own, so the accept and decline actions each call dismiss.
        dialog.cancelable(false);
        dialog.noAutoDismiss();
        dialog.title(StringResources.legal_title, null);
        dialog.positiveButton(StringResources.legal_accept, null, new LegalAcceptDialogAction(activity));
        dialog.negativeButton(StringResources.legal_decline, null, DismissDialogAction.instance);
        return dialog;
    }
}
