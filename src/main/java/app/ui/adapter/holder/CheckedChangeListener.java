/*
 * Relays a row switch's checked changes to the adapter with the row's current position and the new
 * checked value; CompoundButton also reports changes made by setChecked() in code, so rebinding a
 * row can trigger this callback too.
 */
package app.ui.adapter.holder;

import android.widget.CompoundButton;

import app.parentalcontrol.category.CategoryAdapter;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ItemViewHolder holder;
    public final ItemViewHolder.ItemActionCallback listener;

    public CheckedChangeListener(ItemViewHolder itemViewHolder, ItemViewHolder.ItemActionCallback itemActionCallback) {
        this.holder = itemViewHolder;
        this.listener = itemActionCallback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ((CategoryAdapter) this.listener).onStateToggled(compoundButton, this.holder.getAdapterPosition(), z);
    }
}
