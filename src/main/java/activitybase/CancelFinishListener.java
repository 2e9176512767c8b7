/*
 * Dialog cancel listener that finishes the given activity whenever the dialog it is attached to is
 * cancelled.
 */
package activitybase;

import android.content.DialogInterface;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final BaseActivity activity;

    @Override
    public final void onCancel(DialogInterface di) {
        this.activity.finish();
    }

    public CancelFinishListener(BaseActivity activity) {
        this.activity = activity;
    }
}
