/*
 * Runs the action attached to the tapped row of InviteSuccessAdapter, looked up by the holder's
 * adapter position at click time.
 */
package app.ui.lists;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
  public final InviteSuccessAdapter adapter;
  public final InviteSuccessAdapter.InviteSuccessViewHolder holder;

  public ItemActionClickListener(InviteSuccessAdapter adapter,
                          InviteSuccessAdapter.InviteSuccessViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    int position = holder.getAdapterPosition();
    // A tap while the holder has no position (-1) runs nothing.
    if (position != -1) {
      adapter.items.get(position).action.run();
    }
  }
}
