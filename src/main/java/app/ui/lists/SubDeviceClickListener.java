package app.ui.lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.data.model.SubDevice;

import app.provision.credentials.DeviceListFragment;

/**
 * Forwards a selection event to a listener.
 */
public final class SubDeviceClickListener implements View.OnClickListener {

    public final SubDevicesAdapter.SubDeviceViewHolder viewHolder;

    public final SubDevicesAdapter adapter;

    public SubDeviceClickListener(SubDevicesAdapter adapter, SubDevicesAdapter.SubDeviceViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        final SubDevicesAdapter adapter = this.adapter;
        final RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // NO_POSITION means the row is being removed or is not laid out yet, so the click is
        // dropped.
        final int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // Requires adapter.listener to be a DeviceListFragment; anything else fails the cast.
            // The picked device goes to the fragment's provisioning screen.
            final SubDevice device = adapter.devices.get(position);
            ((DeviceListFragment) adapter.listener).listener4.addSubDevice(device);
        }
    }
}
