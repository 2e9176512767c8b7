/*
 * Base for one step of a permission prompt chain: run decides whether to show a dialog or finish
 * at once, and subclasses supply the three checks and the dialog itself. Every path out of run
 * either calls showDialog or calls onComplete, which forwards to the CompletionListener when one
 * is set.
 */
package app.permission.prompts;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public abstract class PermissionDialogFlow {
    public MaterialDialog dialog;
    public PermissionDialogFlow.CompletionListener listener;
    public Activity activity;

    public abstract boolean isAlreadyHandled();

    public abstract boolean isSupported();

    public abstract boolean needsPrompt();

    public abstract void showDialog();

    public PermissionDialogFlow(Activity activity, PermissionDialogFlow.CompletionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public MaterialDialog createDialog(Context context, View view) {
        return DialogFactory.Companion.createDialogForView(context, view, false, null);
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void onComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    /**
     * Unsupported devices and already-handled cases complete at once; otherwise needsPrompt picks
     * between showing and completing, so showDialog is reached only when all three checks allow
     * it.
     */
    public void run() {
        if (this.isSupported()) {
            if (this.isAlreadyHandled()) {
                this.onComplete();
            } else if (this.needsPrompt()) {
                this.showDialog();
            } else {
                this.onComplete();
            }
        } else {
            this.onComplete();
        }
    }

    public void showDialogInstance(MaterialDialog dialogBuilder) {
        // Any earlier dialog is dismissed and replaced, so the flow holds at most one dialog; if
        // the activity is finishing, the new dialog is stored but not shown.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = dialogBuilder;
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
    }

    public interface CompletionListener {
        /**
         * Called when permission flow is complete.
         */
        void onComplete();
    }
}
