/*
 * Opens a tapped provisioning group in InviteDevicesActivity. The holder's current adapter
 * position picks the group from the adapter's groups list. The activity's options menu is
 * invalidated, and the group is shown with false as the second argument.
 */
package app.ui.lists;

import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

public final class InviteGroupClickListener implements View.OnClickListener {
  public final DeviceProvisionAdapter adapter;
  public final DeviceProvisionAdapter.DeviceProvisionViewHolder holder;

  public InviteGroupClickListener(DeviceProvisionAdapter adapter,
                           DeviceProvisionAdapter.DeviceProvisionViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    int position = holder.getAdapterPosition();
    // -1 is RecyclerView.NO_POSITION, which comes back when the holder has no current position,
    // for example while it is being removed. Such taps are ignored.
    if (position != -1) {
      DeviceProvisionAdapter.DeviceProvisionListener listener = adapter.listener;
      DeviceProvisionGroup group = adapter.groups.get(position);
      // The adapter's listener must be an InviteDevicesActivity for this cast.
      InviteDevicesActivity activity = (InviteDevicesActivity) listener;
      activity.invalidateOptionsMenu();
      activity.showProvisionGroup(group, false);
    }
  }
}
