/*
 * Shared singleton dialog builder. d casts its argument to MaterialDialog, sets the
 * family_add_featurephone_code_empty message and an OK button with null for its callback, and
 * returns the same dialog so the call can be chained.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

public final class FeaturePhoneConfirmEmptyDialog implements x2.o.b.l {
    public static final FeaturePhoneConfirmEmptyDialog INSTANCE = new FeaturePhoneConfirmEmptyDialog();

    @Override
    public final Object d(Object obj) {
        MaterialDialog receiver = (MaterialDialog) obj;
        int defaultValue = FeaturePhoneConfirmCodeActivity.DEFAULT_REQUEST_CODE;
        receiver.message(StringResources.family_add_featurephone_code_empty, null, null);
        receiver.positiveButton(StringResources.ok, null, null);
        return receiver;
    }
}
