/*
 * Inflates a row layout and collects its icon, circular avatar, two text views and divider into
 * final fields, so callers reach each view without repeating id lookups. Control runs from inflate
 * to bind, which resolves every view through find and only then hands them all to the constructor.
 * bind can also wrap a view tree that was inflated elsewhere. A missing view stops construction
 * with an exception, so a binding returned by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  /**
   * Fields are renamed from the arguments: icon comes from iconDescription, detail from
   * valueDescription and name from labelTitle; avatar is the profile picture and divider the top
   * separator.
   */
  public AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDescription,
                          @NonNull CircularImageView profilePicture, @NonNull TextView valueDescription,
                          @NonNull View topSeparator, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.icon = iconDescription;
    this.avatar = profilePicture;
    this.detail = valueDescription;
    this.divider = topSeparator;
    this.name = labelTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to that container, while
    // attaching is left to the next step; when attachToParent is true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.cell_internet_usage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    ImageView icon = find(rootView, R.id.icon);
    CircularImageView avatar = find(rootView, R.id.avatar);
    TextView detail = find(rootView, R.id.detail);
    View divider = find(rootView, R.id.divider);
    TextView name = find(rootView, R.id.name);
    // The layout's top view must be a ConstraintLayout; any other root type fails here with a
    // ClassCastException.
    return new AvatarRowBinding((ConstraintLayout) rootView, icon, avatar, detail, divider, name);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its resource name for the message, and it throws
      // its own exception if the id is not a known resource.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast is unchecked, so a view of the wrong type is not caught here; the
    // ClassCastException appears in bind, at the assignment to the typed local.
    return (T) view;
  }
}
