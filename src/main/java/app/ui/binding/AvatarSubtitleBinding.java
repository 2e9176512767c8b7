/*
 * Keeps typed references to the children of the cell_history_item_slider_card layout so callers
 * reach them without repeated lookups. inflate builds the view tree detached, adds it to the
 * parent when asked, and hands it to bind. bind resolves each child through find and passes them,
 * with the root cast to ConstraintLayout, to the constructor. A layout lacking any expected id
 * fails at once with a NullPointerException naming that id, so no half-filled binding is returned.
 */
package app.ui.binding;

import app.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding for an iconImageView row with a title, a subtitle, an icon and a divider.
 */
public final class AvatarSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View connectionLine;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CircularImageView iconImageView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView titleTextView;

  /**
   * The mainView container comes between iconImageView and rightArrow in the argument list. Keep that position
   * when calling.
   */
  public AvatarSubtitleBinding(@NonNull ConstraintLayout root, @NonNull View connectionLine,
      @NonNull TextView descriptionTextView, @NonNull CircularImageView iconImageView,
      @NonNull ConstraintLayout mainView, @NonNull ImageView rightArrow,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.connectionLine = connectionLine;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.rightArrow = rightArrow;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AvatarSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned view
    // equal to the layout's own root, which bind casts to ConstraintLayout. Inflating with true
    // would return the parent instead. The parent is still passed so the root's layout attributes
    // are resolved against it.
    View root = inflater.inflate(R.layout.cell_history_item_slider_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static AvatarSubtitleBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so when several ids are absent the message names the earliest
    // one, starting with connection_line.
    View connectionLine = find(rootView, R.id.connection_line);
    TextView descriptionTextView = find(rootView, R.id.description_text_view);
    CircularImageView iconImageView = find(rootView, R.id.icon_image_view);
    ConstraintLayout mainView = find(rootView, R.id.main_view);
    ImageView rightArrow = find(rootView, R.id.right_arrow);
    TextView titleTextView = find(rootView, R.id.title_text_view);
    // A rootView that is not a ConstraintLayout throws ClassCastException here, after all six
    // lookups have passed.
    return new AvatarSubtitleBinding((ConstraintLayout) rootView, connectionLine, descriptionTextView, iconImageView, mainView, rightArrow, titleTextView);
  }

  /**
   * The cast to T is erased, so a view of the wrong type fails with ClassCastException at the
   * caller's assignment, not inside this method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives the id in package:type/entry form, which points at the layout entry
      // to check.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
