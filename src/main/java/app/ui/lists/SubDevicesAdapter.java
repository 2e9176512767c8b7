/*
 * Shows sub-devices as clickable rows, each with a name, a manufacturer and an image.
 * onCreateViewHolder inflates the row, checks its views, wraps them in a SubDeviceViewHolder and
 * attaches one click listener that receives this adapter and the holder. onBindViewHolder then
 * fills the text from the device at that position. It also passes imageKey to requestManager, with
 * options naming ic_tracker_default and the image view's measured size, targeting the row's image
 * view. The adapter also implements b.g.a.f.a, answering i with a one-element list for a position
 * and j with null.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.ImageTextGuidelineBinding;

import com.dallenia.safepath.family.core.data.model.SubDevice;

import java.util.Collections;
import java.util.List;

public class SubDevicesAdapter extends RecyclerView.Adapter implements b.g.a.f.a {
    /**
     * Not final and read on every call, so replacing the list changes what each later bind and
     * count sees.
     */
    public List<SubDevice> devices;
    /**
     * The same key is passed for every row, whatever the device.
     */
    public final String imageKey;
    public final b.g.a.j requestManager;
    public final SubDeviceListener listener;

    public SubDevicesAdapter(List<SubDevice> devices, b.g.a.j requestManager, String imageKey,
            SubDeviceListener listener) {
        this.devices = devices;
        this.requestManager = requestManager;
        this.imageKey = imageKey;
        this.listener = listener;
    }

    public class SubDeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView manufacturerView;

        /**
         * binding.subtitleText becomes nameView and binding.titleText becomes manufacturerView, so
         * the device name goes in the subtitle view and the manufacturer in the title view.
         */
        public SubDeviceViewHolder(ImageTextGuidelineBinding binding) {
            super(binding.getRoot());
            this.imageView = binding.iconImage;
            this.nameView = binding.subtitleText;
            this.manufacturerView = binding.titleText;
        }
    }

    public interface SubDeviceListener {

    }

    @Override
    public int getItemCount() {
        // A null device list throws NullPointerException.
        return devices.size();
    }

    @Override
    public List<SubDevice> i(int position) {
        // Returns exactly one element, the device at position; a position outside 0 to size minus
        // 1 throws IndexOutOfBoundsException.
        return Collections.singletonList(devices.get(position));
    }

    @Override
    public b.g.a.i j(Object o) {
        // The cast throws ClassCastException for anything that is not a SubDevice; for a SubDevice
        // the result is null.
        SubDevice subDevice = (SubDevice) o;
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a SubDeviceViewHolder, the only type onCreateViewHolder returns.
        SubDeviceViewHolder holder1 = (SubDeviceViewHolder) holder;
        SubDevice device = devices.get(position);
        holder1.nameView.setText(device.getName());
        // A device with a null manufacturer throws NullPointerException here, since toString is
        // called on it.
        holder1.manufacturerView.setText(device.getManufacturer().toString());
        // The measured size is read at bind time; before the image view has been measured both
        // values are 0, as on a newly inflated row bound before layout.
        requestManager.u(imageKey).J_2(
                b.g.a.s.g.K()
                        .v(DrawableResources.ic_tracker_default)
                        .i(DrawableResources.ic_tracker_default)
                        .u(
                                holder1.imageView.getMeasuredWidth(), holder1.imageView.getMeasuredHeight()
                        )
        ).O(holder1.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent; every view below is required, and
        // the exception names the first missing one by its resource name.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.cell_username_password_provision_device, parent, false);

        final TextView descriptionView = itemView.findViewById(ViewIds.device_description);
        if (descriptionView != null) {
            final ImageView iconView = itemView.findViewById(ViewIds.device_image);
            if (iconView != null) {
                final Guideline bottomView = itemView.findViewById(ViewIds.device_image_bottom_guideline);
                if (bottomView != null) {
                    final Guideline endView = itemView.findViewById(ViewIds.device_image_end_guideline);
                    if (endView != null) {
                        final Guideline topView = itemView.findViewById(ViewIds.device_image_top_guideline);
                        if (topView != null) {
                            final TextView nameView = itemView.findViewById(ViewIds.device_name);
                            if (nameView != null) {
                                final Guideline nameStartView = itemView.findViewById(ViewIds.device_name_start_guideline);
                                if (nameStartView != null) {
                                    // The root must be a ConstraintLayout, and it is passed twice,
                                    // as the layout root and as the binding's last view.
                                    final ConstraintLayout root = (ConstraintLayout) itemView;
                                    final ImageTextGuidelineBinding binding =
                                            new ImageTextGuidelineBinding(root, descriptionView, iconView, bottomView, endView,
                                                    topView, nameView, nameStartView, root
                                            );
                                    final SubDeviceViewHolder holder = new SubDeviceViewHolder(binding);
                                    // The click listener is attached once per holder here rather
                                    // than on each bind, so rebinding a recycled row leaves it in
                                    // place.
                                    holder.itemView.setOnClickListener(new SubDeviceClickListener(this, holder));
                                    return holder;
                                }
                                else {
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + itemView.getResources()
                                                    .getResourceName(ViewIds.device_name_start_guideline));
                                }
                            }
                            else {
                                throw new NullPointerException(
                                        "Missing required view with ID: " + itemView.getResources()
                                                .getResourceName(ViewIds.device_name));
                            }
                        }
                        else {
                            throw new NullPointerException(
                                    "Missing required view with ID: " + itemView.getResources()
                                            .getResourceName(ViewIds.device_image_top_guideline));
                        }
                    }
                    else {
                        throw new NullPointerException(
                                "Missing required view with ID: " + itemView.getResources()
                                        .getResourceName(ViewIds.device_image_end_guideline));
                    }
                }
                else {
                    throw new NullPointerException(
                            "Missing required view with ID: " + itemView.getResources()
                                    .getResourceName(ViewIds.device_image_bottom_guideline));
                }
            }
            else {
                throw new NullPointerException(
                        "Missing required view with ID: " + itemView.getResources()
                                .getResourceName(ViewIds.device_image));
            }
        }
        else {
            throw new NullPointerException(
                    "Missing required view with ID: " + itemView.getResources()
                            .getResourceName(ViewIds.device_description));
        }
    }
}
