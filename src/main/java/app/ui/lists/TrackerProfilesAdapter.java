/*
 * Shows each TrackerProfile as a cell with a round image and a name, with five cells across the
 * width of the list. The name comes from nameOverrides by profile id when present and non-empty,
 * and otherwise from the profile. The image URL is passed through AppSettings.getLocalizedString
 * and loaded with circle cropping, using a solid circle drawable for the other states. The cell
 * equal to selectedProfile gets a different outline style. Each inflated cell is wrapped in a
 * fixed-width FrameLayout, which becomes the holder's itemView and carries the
 * TrackerProfileClickListener.
 */
package app.ui.lists;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.family.devices.AppSettings;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.IconLabelBinding;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.dallenia.safepath.family.core.data.model.TrackerProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TrackerProfilesAdapter extends RecyclerView.Adapter {

    public final b.g.a.j glide;

    /**
     * Its getLocalizedString turns a profile's image URL into the string that is loaded.
     */
    public final AppSettings imageUrlResolver;

    public final AnalyticsTracker profileHelper;

    public final TrackerProfileListener listener;

    // The data
    public List<TrackerProfile> profiles;
    /**
     * Display names keyed by profile id; a missing or empty value falls back to the profile's own
     * name.
     */
    public Map<String, String> nameOverrides;

    // The currently selected profile
    public TrackerProfile selectedProfile;

    public TrackerProfilesAdapter(
            b.g.a.j glide,
            AppSettings imageUrlResolver,
            AnalyticsTracker profileHelper,
            TrackerProfileListener listener) {
        this.glide = glide;
        this.imageUrlResolver = imageUrlResolver;
        this.profileHelper = profileHelper;
        this.listener = listener;

        this.profiles = new ArrayList<>();
        this.selectedProfile = null;
        this.nameOverrides = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackerProfileViewHolder cellHolder = (TrackerProfileViewHolder) holder;
        TrackerProfile profile = profiles.get(position);
        // Selection is decided by equals on the whole profile, not by id alone.
        boolean selected = Objects.equals(profile, selectedProfile);
        String name = nameOverrides.get(profile.getId());
        cellHolder.binding.labelText.setText(TextUtils.isEmpty(name) ? profile.getName() : name);
        b.g.a.i<Drawable> requestBuilder = cellHolder.glide
                .u(cellHolder.imageUrlResolver.getLocalizedString(profile.getImageUrl()));
        // The circle options are built on the first bind and kept in a static field, so later
        // binds, from this or any other adapter instance, reuse them.
        if (b.g.a.s.g.C == null) {
            b.g.a.s.g.C =
                    new b.g.a.s.g()
                            .E(DownsampleStrategy.CENTER_OUTSIDE, new CircleCrop())
                            .b();
        }
        requestBuilder
                .J_2(b.g.a.s.g.C)
                // show the solid circle while loading, on error and without an image
                .J_2(new b.g.a.s.g()
                        .v(DrawableResources.shape_circle_solid_f)
                        .i(DrawableResources.shape_circle_solid_f)
                        .k(DrawableResources.shape_circle_solid_f))
                .O(cellHolder.binding.icon);
        // outline the selected profile with another style
        new r2.b.b_2(cellHolder.binding.icon)
                .a(selected ? StyleIds.SafePath_ImageView_Circle_Solid_ColorH_Stroke_ColorA :
                        StyleIds.SafePath_ImageView_Circle_Solid_ColorH_Stroke_ColorF);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.cell_tracker_profile, parent, false);
        // missingId tracks the current lookup, so the exception names the view that was absent.
        int missingId = ViewIds.tracker_profile_image_view;
        ImageView icon = itemView.findViewById(missingId);
        if (icon != null) {
            missingId = ViewIds.tracker_profile_text_view;
            TextView labelText = itemView.findViewById(missingId);
            if (labelText != null) {
                final IconLabelBinding cellBinding =
                        new IconLabelBinding((ConstraintLayout) itemView, icon, labelText);
                // five cells fit across the inner width of the parent
                FrameLayout cellWrapper = new FrameLayout(parent.getContext());
                // For a parent measured at 1080 px with 40 px of padding on each side, each cell
                // is (1080 - 80) / 5 = 200 px wide; the width is fixed when the holder is created.
                cellWrapper.setLayoutParams(new FrameLayout.LayoutParams(
                        (parent.getMeasuredWidth() - parent.getPaddingStart() - parent.getPaddingEnd())
                                / 5, FrameLayout.LayoutParams.WRAP_CONTENT));
                // Adding the root to the wrapper gives it a View parent, which the holder
                // constructor uses to pick the wrapper as itemView.
                cellWrapper.addView(cellBinding.rootView);
                TrackerProfileViewHolder cellHolder = new TrackerProfileViewHolder(
                        cellBinding, glide, imageUrlResolver);
                // Set the click listener
                cellHolder.itemView.setOnClickListener(new TrackerProfileClickListener(this, cellHolder));
                return cellHolder;
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static, so it keeps its own references to the image loader and the URL resolver that bind
     * uses.
     */
    public static class TrackerProfileViewHolder extends RecyclerView.ViewHolder {

        public final IconLabelBinding binding;

        public final b.g.a.j glide;
        public final AppSettings imageUrlResolver;

        public TrackerProfileViewHolder(
                IconLabelBinding binding,
                b.g.a.j glide,
                AppSettings imageUrlResolver) {
            // The choice must be made inline because super has to be the first statement; without
            // a parent, the binding root itself becomes itemView.
            super(binding.rootView.getParent() instanceof View
                    ? (View) binding.rootView.getParent() : binding.rootView);
            this.binding = binding;
            this.glide = glide;
            this.imageUrlResolver = imageUrlResolver;
        }
    }

    /**
     * Declares no methods; the adapter only stores the instance it is given.
     */
    public interface TrackerProfileListener {

    }
}
