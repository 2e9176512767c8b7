/*
 * Success callback that ContactViewHolder.onClick passes to h.m when singleSelect is false; it
 * reads the holder's selectedContact when onSuccess runs, not when the callback is built.
 */
package ui.contacts;

import app.permission.prompts.SuccessCallback;

// Passes the holder's contact to its confirm listener.
public final class ContactSelectedCallback implements SuccessCallback {
    public final ContactViewHolder viewHolder;

    @Override
    public final void onSuccess() {
        ContactViewHolder holder = viewHolder;
        ContactViewHolder.ContactConfirmListener confirmListener = holder.submitListener;
        // With no confirm listener set, success does nothing.
        if (confirmListener != null) {
            confirmListener.onContactConfirmed(holder.selectedContact);
        }
    }

    public ContactSelectedCallback(ContactViewHolder contactViewHolder) {
        this.viewHolder = contactViewHolder;
    }
}
