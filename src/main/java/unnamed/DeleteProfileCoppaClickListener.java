/*
 * Click handler for the profile-deletion consent screen. Code 1 closes the activity. Code 0 builds
 * a modal MaterialDialog on the activity, lets the dialog-builder function configure it, and shows
 * the result. Any other code throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import app.coppa.consent.DeleteProfileDialogBuilderFunction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity;

public final class DeleteProfileCoppaClickListener implements View.OnClickListener {

    public final int branch;
    public final Object activity;


    public DeleteProfileCoppaClickListener(int branch, Object deleteProfileCoppaConsentActivity) {
        this.branch = branch;
        this.activity = deleteProfileCoppaConsentActivity;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            ((DeleteProfileCoppaConsentActivity)this.activity).finish();
        } else {
            DeleteProfileCoppaConsentActivity deleteProfileCoppaConsentActivity = (DeleteProfileCoppaConsentActivity)this.activity;
            int none = DeleteProfileCoppaConsentActivity.NONE;
            // invoke returns the configured dialog, so show() acts on whatever the builder
            // function hands back.
            new DeleteProfileDialogBuilderFunction(deleteProfileCoppaConsentActivity)
                    .invoke(new MaterialDialog(deleteProfileCoppaConsentActivity, ModalDialog.INSTANCE)).show();
        }
    }
}
