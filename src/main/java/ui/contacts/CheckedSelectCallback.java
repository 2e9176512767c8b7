package ui.contacts;

import app.permission.prompts.SuccessCallback;

// Checks the holder's check box and marks its contact as selected.
public final class CheckedSelectCallback implements SuccessCallback {
    public final ContactViewHolder viewHolder;

    @Override
    public final void onSuccess() {
        ContactViewHolder holder = viewHolder;
        // The box is checked before the selection is recorded, so it is already checked when the
        // selection listener is told.
        holder.binding.selectedCheckBox.setChecked(true);
        holder.setSelected(holder.selectedContact, true);
    }

    public CheckedSelectCallback(ContactViewHolder contactViewHolder) {
        this.viewHolder = contactViewHolder;
    }
}
