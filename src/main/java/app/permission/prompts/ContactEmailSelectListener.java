/*
 * Handles a pick in a MaterialDialog list of a contact's email addresses: the chosen text becomes
 * the contact's selected email, the optional success callback runs, and the dialog closes.
 */
package app.permission.prompts;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.data.model.UIContact;

import kotlin.jvm.functions.Function3;

public final class ContactEmailSelectListener implements Function3
{
    public final UIContact contact;
    public final SuccessCallback callback;

    public ContactEmailSelectListener(final UIContact contact,
            final SuccessCallback callback)
    {
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object dialog, final Object which, final Object text)
    {
        final MaterialDialog materialDialog = (MaterialDialog) dialog;
        // The third argument is cast to CharSequence, so any other type throws ClassCastException
        // before the contact changes.
        contact.setSelectedEmail(((CharSequence) text).toString());
        if (callback != null)
        {
            callback.onSuccess();
        }

        materialDialog.dismiss();
        return null;
    }
}
