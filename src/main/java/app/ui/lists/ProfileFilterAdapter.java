/*
 * Shows one avatar-and-name cell per profile as a filter row, marking the profile whose id equals
 * selectedProfileId. That selection is shared with ProfileFilterClickListener, which changes it
 * and asks for the old and new rows to be rebound. onBindViewHolder derives each row's avatar
 * style, border width and name colour from the selection, and defaultProfileId chooses the colours
 * for the default profile. Profiles are found by id with a linear scan.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.userprops.AnalyticsTracker;

import app.family.devicetracking.AvatarHelper;

import app.resources.ColorResources;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.StyleableIds;
import app.resources.ViewIds;

import app.ui.binding.CircularAvatarBinding2;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.ArrayList;

public class ProfileFilterAdapter extends RecyclerView.Adapter {
  /**
   * Filled outside this class; ProfileDiffCallback reads it as the old list.
   */
  public final ArrayList<Profile> profiles = new ArrayList<>();
  public final b.g.a.j imageLoader;
  public final OnProfileFilterListener listener;
  public final AnalyticsTracker tracker;
  public final Long defaultProfileId;
  /**
   * May be null, meaning no selection. It may also name an id that is not in profiles, and then no
   * row is marked.
   */
  public Long selectedProfileId;

  public ProfileFilterAdapter(b.g.a.j imageLoader, OnProfileFilterListener listener, Long defaultProfileId, Long selectedProfileId, AnalyticsTracker tracker) {
    this.imageLoader = imageLoader;
    this.listener = listener;
    this.defaultProfileId = defaultProfileId;
    this.selectedProfileId = selectedProfileId;
    this.tracker = tracker;
  }

  @Override
  public int getItemCount() {
    return profiles.size();
  }

  /**
   * Linear search by id that returns -1 when no profile matches; each profile's id is unboxed for
   * the comparison.
   */
  public final int indexOfProfile(long id) {
    int count = profiles.size();
    for (int i = 0; i < count; i++) {
      if (id == profiles.get(i).getId()) {
        return i;
      }
    }
    return -1;
  }

  public Profile getSelectedProfile() {
    if (selectedProfileId == null) {
      return null;
    }
    // A selected id that is no longer in profiles also gives null.
    int position = indexOfProfile(selectedProfileId);
    if (position != -1) {
      return profiles.get(position);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ProfileFilterViewHolder profileViewHolder = (ProfileFilterViewHolder) holder;
    Profile profile = profiles.get(position);
    // Compares unboxed values, because == on two Long objects would compare references.
    boolean selected = selectedProfileId != null
      && selectedProfileId.longValue() == profile.getId().longValue();
    boolean defaultProfile = defaultProfileId != null && defaultProfileId.equals(profile.getId());

    // A profile that is both default and selected gets the ColorA_50 stroke style, any other
    // selected profile gets the ColorA stroke, and every unselected profile gets the plain style.
    final int style;
    if (defaultProfile) {
      style = selected ?
        StyleIds.SafePath_CircularImageView_Stroke_ColorA_50 :
        StyleIds.SafePath_CircularImageView;
    } else {
      style = selected ? StyleIds.SafePath_CircularImageView_Stroke_ColorA
        : StyleIds.SafePath_CircularImageView;
    }

    b.o.a.c avatarStyle = new b.o.a.c(profileViewHolder.binding.avatar);
    b.c.a.i styleBuilder = new b.o.a.c.b_2(avatarStyle);
    styleBuilder.a(style);
    b.c.a.l.c.a attributes = styleBuilder.a_4;
    int borderWidthAttr = StyleableIds.CircularImageView[StyleableIds.CircularImageView_civ_border_width];
    // The value stored under the civ_border_width attribute is 2 for the selected row and 0 for
    // every other row.
    attributes.a_4.put(borderWidthAttr, new b.c.a.j.b_2(selected ? 2 : 0));
    styleBuilder.b();

    Context context = profileViewHolder.binding.avatar.getContext();
    // The text and alternate colours depend on whether this is the default profile, and the avatar
    // and letter sizes come from dimension resources.
    AvatarHelper.loadProfileImage(context, profileViewHolder.imageLoader, null, profileViewHolder.binding.avatar, profile, AvatarHelper.getTextColorForState(defaultProfile), AvatarHelper.getAlternateColor(defaultProfile), context.getResources().getDimension(DimenRes.history_profile_filter_avatar_size), context.getResources().getDimension(DimenRes.history_profile_filter_avatar_letter_size));

    profileViewHolder.binding.nameText.setText(profile.getName());
    TextView view = profileViewHolder.binding.nameText;
    // Colour C marks the selected row's name, and E is used for all other rows.
    view.setTextColor(view.getContext().getColor(
      selected ? ColorResources.C : ColorResources.E)
    );
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(LayoutIds.cell_history_filter_profile, parent, false);
    // viewId tracks the latest lookup, so the exception below names whichever view is missing.
    int viewId = ViewIds.filter_image_view;
    CircularImageView avatar = (CircularImageView) view.findViewById(viewId);
    if (avatar != null) {
      viewId = ViewIds.filter_text_view;
      TextView nameText = (TextView) view.findViewById(viewId);
      if (nameText != null) {
        CircularAvatarBinding2 binding = new CircularAvatarBinding2((ConstraintLayout) view, avatar, nameText);
        ProfileFilterViewHolder viewHolder = new ProfileFilterViewHolder(binding, imageLoader);
        // Set once per holder at creation; the listener finds its row from the adapter position at
        // click time, so rebinding does not need to reset it.
        viewHolder.itemView.setOnClickListener(new ProfileFilterClickListener(this, viewHolder));
        return viewHolder;
      }
    }
    // a view required by the layout is missing
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public interface OnProfileFilterListener {}

  /**
   * Keeps the binding and the image loader used when binding this row's avatar.
   */
  public static class ProfileFilterViewHolder extends RecyclerView.ViewHolder {
    public final CircularAvatarBinding2 binding;
    public final b.g.a.j imageLoader;

    public ProfileFilterViewHolder(CircularAvatarBinding2 binding, b.g.a.j requestManager) {
      super(binding.root);
      this.binding = binding;
      imageLoader = requestManager;
    }
  }
}
