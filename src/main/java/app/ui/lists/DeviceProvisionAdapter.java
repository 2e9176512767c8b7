/*
 * Shows one row per DeviceProvisionGroup in a RecyclerView, each with a label and an image. The
 * label comes from localizedNames when it holds a non-empty entry for the group, and otherwise
 * from the group's own name. The image is loaded from the group's image URL. Every row uses the
 * same layout, grid or list, picked from provisionGroup's layout type, so provisionGroup must be
 * assigned before the first row is created or onCreateViewHolder throws a NullPointerException.
 * Each holder gets an InviteGroupClickListener built with this adapter and that holder.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.family.devicetracking.AvatarHelper;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.IconTextBinding4;
import app.ui.binding.ImageTextBinding3;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionLayoutType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DeviceProvisionAdapter extends RecyclerView.Adapter implements b.g.a.f.a {
    public final b.g.a.i<Bitmap> fragment;
    public final b.g.a.j requestManager;
    public final Context context;
    public List<DeviceProvisionGroup> groups;
    public final DeviceProvisionListener listener;

    /**
     * Keys have the form "device_provision_" plus a group identifier. The map starts empty, so
     * every row shows its plain name until entries are added.
     */
    public Map<String, String> localizedNames;
    /**
     * One value covers the whole adapter. The viewType passed to onCreateViewHolder is not
     * consulted, so all rows share this group's layout.
     */
    public DeviceProvisionGroup provisionGroup;

    public interface DeviceProvisionListener {
    }

    /**
     * Both constructors reduce their binding to the same two views, so binding code works the same
     * for grid and list cells.
     */
    public static class DeviceProvisionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView imageView;

        public DeviceProvisionViewHolder(ImageTextBinding3 binding) {
            super(binding.root);

            imageView = binding.iconView;
            nameText = binding.messageText;
        }

        public DeviceProvisionViewHolder(IconTextBinding4 binding) {
            super(binding.rootView);

            imageView = binding.descriptionImage;
            nameText = binding.text;
        }
    }

    public DeviceProvisionAdapter(Context context, b.g.a.j requestManager, List<DeviceProvisionGroup> groups, DeviceProvisionListener listener) {
        this.localizedNames = new HashMap<>();
        this.context = context;
        this.groups = groups;
        this.requestManager = requestManager;
        // Derived once from the request manager and reused for every bind.
        this.fragment = requestManager.i();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public List<DeviceProvisionGroup> i(int position) {
        return Collections.singletonList(this.groups.get(position));
    }

    @Override
    public b.g.a.i j(Object obj) {
        // The argument must be a DeviceProvisionGroup or this throws ClassCastException. Its image
        // signature and photo URI both feed the returned chain.
        DeviceProvisionGroup item = (DeviceProvisionGroup) obj;
        return this.fragment.c_4().J_2(b.g.a.s.g.M(item.getImage().getSignature())).S(item.getImage().getPhotoUri());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceProvisionViewHolder deviceProvisionViewHolder = (DeviceProvisionViewHolder) holder;
        DeviceProvisionGroup item = this.groups.get(position);

        b.g.a.i<Bitmap> requestBuilder = this.fragment;
        Map<String, String> map = this.localizedNames;

        Objects.requireNonNull(deviceProvisionViewHolder);

        // For a group with identifier "tablet" the lookup key is "device_provision_tablet". A
        // missing or empty entry falls through to getName().
        String str = map.get("device_provision_" + item.getIdentifier());
        if (!TextUtils.isEmpty(str)) {
            deviceProvisionViewHolder.nameText.setText(str);
        } else {
            deviceProvisionViewHolder.nameText.setText(item.getName());
        }

        // With no image URL the holder's pending load is cancelled and the image view cleared, so a
        // recycled holder does not keep (or later receive) the image it last showed.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // The URL is parsed once. The same Uri builds the avatar whose signature keys the
            // request and is also the source being loaded.
            Uri uri = Uri.parse(item.getImageUrl());
            requestBuilder.c_4().J_2(b.g.a.s.g.M(AvatarHelper.createAvatarFromUri(uri).getSignature())).S(uri).O(deviceProvisionViewHolder.imageView);
        } else {
            requestManager.p(deviceProvisionViewHolder.imageView);
            deviceProvisionViewHolder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Grid gives cell_invite_devices_grid and any other layout type gives cell_invite_devices.
        // The comma also declares resId for the error path.
        int layout = (this.provisionGroup.getLayout() == DeviceProvisionLayoutType.Grid ? LayoutIds.cell_invite_devices_grid : LayoutIds.cell_invite_devices), resId;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        DeviceProvisionViewHolder deviceProvisionViewHolder;
        // Each lookup stores its ID in i before searching, so when a view is absent the checks
        // stop with i naming that view, and resId carries it to the exception below. The grid cell
        // needs only the image and the name.
        if (layout == LayoutIds.cell_invite_devices_grid) {
            int i = ViewIds.device_image;
            ImageView imageView = (ImageView) inflate.findViewById(i);
            if (imageView != null) {
                i = ViewIds.device_name;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    deviceProvisionViewHolder = new DeviceProvisionViewHolder(new ImageTextBinding3((ConstraintLayout) inflate, imageView, textView));
                    deviceProvisionViewHolder.itemView.setOnClickListener(new InviteGroupClickListener(this, deviceProvisionViewHolder));
                    return deviceProvisionViewHolder;
                }
            }
            resId = i;
        } else {
            // The list cell also requires the top and bottom guidelines around the image. Its root
            // is passed twice, once for the binding's root and once as a layout.
            ConstraintLayout inflate2 = (ConstraintLayout) inflate;
            int i = ViewIds.device_image;
            ImageView imageView = (ImageView) inflate.findViewById(i);
            if (imageView != null) {
                i = ViewIds.device_image_bottom_guideline;
                Guideline guideline = (Guideline) inflate.findViewById(i);
                if (guideline != null) {
                    i = ViewIds.device_image_top_guideline;
                    Guideline guideline2 = (Guideline) inflate.findViewById(i);
                    if (guideline2 != null) {
                        i = ViewIds.device_name;
                        TextView textView = (TextView) inflate.findViewById(i);
                        if (textView != null) {
                            deviceProvisionViewHolder = new DeviceProvisionViewHolder(new IconTextBinding4((ConstraintLayout) inflate, inflate2, imageView, guideline, guideline2, textView));
                            deviceProvisionViewHolder.itemView.setOnClickListener(new InviteGroupClickListener(this, deviceProvisionViewHolder));
                            return deviceProvisionViewHolder;
                        }
                    }
                }
            }
            resId = i;
        }
        // Reports the resource name of the first required view that could not be found, for
        // example device_name when only the image exists.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(resId)));
    }
}
