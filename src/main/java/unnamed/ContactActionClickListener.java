/*
 * Click handler for a contact row that forwards the contact's id to the adapter's
 * ContactClickListener: mode 0 requests deletion and mode 1 selects the contact. The listener is
 * read from the holder's adapter at click time rather than stored here, so the adapter's current
 * listener is the one called.
 */
package unnamed;

import android.view.View;

import app.ui.lists.ContactClickListener;
import app.ui.lists.ContactViewHolder;

import com.dallenia.safepath.family.core.data.model.Contact;

import kotlin.jvm.internal.Intrinsics;

public final class ContactActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object contact;

    public ContactActionClickListener(int mode, Object holder, Object contact) {
        this.mode = mode;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            ContactClickListener contactClickListener = ((ContactViewHolder) this.holder).adapter.contactClickListener;
            String id = ((Contact) this.contact).getId();
            // A null contact id throws here, before the listener is called.
            Intrinsics.checkNotNullExpressionValue(id, "contact.id");
            contactClickListener.onContactDeleteRequested(id);
        } else if (mode == 1) {
            ContactClickListener contactClickListener = ((ContactViewHolder) this.holder).adapter.contactClickListener;
            String id = ((Contact) this.contact).getId();
            Intrinsics.checkNotNullExpressionValue(id, "contact.id");
            contactClickListener.onContactSelected(id);
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
