/*
 * Handles a pick in a MaterialDialog list of a contact's phone numbers, storing the chosen text as
 * the selected number before the dialog closes.
 */
package app.permission.prompts;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.data.model.UIContact;

import kotlin.jvm.functions.Function3;

public final class ContactNumberSelectListener implements Function3
{
    public final UIContact contact;
    public final Context context;
    public final SuccessCallback callback;

    public ContactNumberSelectListener(final UIContact contact,
                                       final Context context,
                                       final SuccessCallback callback)
    {
        this.contact = contact;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object dialog,
            final Object position,
            final Object text)
    {
        final MaterialDialog materialDialog = (MaterialDialog) dialog;
        contact.setSelectedNumber(((CharSequence) text).toString());
        // A contact with two or more emails is passed, with the same callback, to b.l.e.x.h.l
        // instead of completing here. With zero or one email, the success callback fires at once
        // if it is set.
        if (contact.getEmails().size() > 1)
        {
            b.l.e.x.h.l(context, contact, callback);
        }
        else if (callback != null)
        {
            callback.onSuccess();
        }

        materialDialog.dismiss();
        return null;
    }
}
