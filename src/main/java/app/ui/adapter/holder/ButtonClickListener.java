/*
 * Forwards taps on a row's action button to the adapter as a state toggle for that row's current
 * position, always with false as the checked flag; the stored callback must be a CategoryAdapter
 * or the cast fails on the first tap.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.Button;

import app.parentalcontrol.category.CategoryAdapter;

public final class ButtonClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemViewHolder.ItemActionCallback listener;

    public ButtonClickListener(ItemViewHolder itemViewHolder, ItemViewHolder.ItemActionCallback itemActionCallback) {
        this.holder = itemViewHolder;
        this.listener = itemActionCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Button button = (Button) view;
        ((CategoryAdapter) this.listener).onStateToggled(button, this.holder.getAdapterPosition(), false);
    }
}
