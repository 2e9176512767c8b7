/*
 * Inflates and binds a card layout under a ConstraintLayout root. inflate builds the view tree
 * from R.layout.cell_trip_item_slider_card and hands its root to bind. bind resolves every child
 * id through find, which throws on the first id it cannot resolve, so a binding is only built when
 * all nineteen child views exist. The view at score_layout is passed on to
 * CircleStatusBinding.bind rather than being stored directly.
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
 * The largest binding here: fourteen fields, including scoreLayout for a nested
 * CircleStatusBinding next to plain views.
 */
public final class ProfileDetailBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   /**
    * connectionLine is typed as a plain View, so only base View properties such as visibility apply
    * without a cast.
    */
   @NonNull
   public final View connectionLine;

   @NonNull
   public final TextView descriptionTextView;

   @NonNull
   public final TextView endDateTextView;

   @NonNull
   public final TextView endDescription;

   @NonNull
   public final ConstraintLayout mainView;

   @NonNull
   public final ImageView mapImageView;

   @NonNull
   public final ImageView rightArrow;

   /**
    * Views of the nested layout are reached through scoreLayout, not through fields of this
    * class.
    */
   @NonNull
   public final CircleStatusBinding scoreLayout;

   @NonNull
   public final CircularImageView sliderCardIcon;

   @NonNull
   public final TextView sliderCardSeeDetails;

   @NonNull
   public final TextView startDateTextView;

   @NonNull
   public final TextView startDescription;

   @NonNull
   public final TextView titleTextView;

   /**
    * Several neighbouring arguments share a type, such as the TextViews or ConstraintLayouts.
    * Swapping two of them compiles and silently binds the wrong view, so new views must be added
    * at the same position here and in bind.
    */
   public ProfileDetailBinding(@NonNull ConstraintLayout root, @NonNull View connectionLine,
       @NonNull TextView descriptionTextView, @NonNull TextView endDateTextView, @NonNull TextView endDescription,
       @NonNull ImageView endIcon, @NonNull TextView endLabel,
       @NonNull ConstraintLayout mainView, @NonNull ImageView mapImageView,
       @NonNull ImageView rightArrow, @NonNull CircleStatusBinding scoreLayout,
       @NonNull CircularImageView sliderCardIcon, @NonNull TextView sliderCardSeeDetails,
       @NonNull TextView startDateTextView, @NonNull TextView startDescription, @NonNull ImageView startIcon,
       @NonNull TextView startLabel, @NonNull TextView titleTextView,
       @NonNull ConstraintLayout tripContainer, @NonNull ConstraintLayout tripDetails) {
      this.root = root;
      this.connectionLine = connectionLine;
      this.descriptionTextView = descriptionTextView;
      this.endDateTextView = endDateTextView;
      this.endDescription = endDescription;
      this.mainView = mainView;
      this.mapImageView = mapImageView;
      this.rightArrow = rightArrow;
      this.scoreLayout = scoreLayout;
      this.sliderCardIcon = sliderCardIcon;
      this.sliderCardSeeDetails = sliderCardSeeDetails;
      this.startDateTextView = startDateTextView;
      this.startDescription = startDescription;
      this.titleTextView = titleTextView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs for its ConstraintLayout cast; parent still supplies layout params.
    View root = inflater.inflate(R.layout.cell_trip_item_slider_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child view throws even though root was already
    // added to parent.
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so when several ids are missing the exception names the earliest
    // one in this list.
    View connectionLine = find(rootView, R.id.connection_line);
    TextView descriptionTextView = find(rootView, R.id.description_text_view);
    TextView endDateTextView = find(rootView, R.id.end_date_text_view);
    TextView endDescription = find(rootView, R.id.end_description);
    ImageView endIcon = find(rootView, R.id.end_icon);
    TextView endLabel = find(rootView, R.id.end_label);
    ConstraintLayout mainView = find(rootView, R.id.main_view);
    ImageView mapImageView = find(rootView, R.id.map_image_view);
    ImageView rightArrow = find(rootView, R.id.right_arrow);
    // The object CircleStatusBinding.bind returns for the score_layout view is what scoreLayout
    // stores.
    CircleStatusBinding scoreLayout = CircleStatusBinding.bind(find(rootView, R.id.score_layout));
    CircularImageView sliderCardIcon = find(rootView, R.id.slider_card_icon);
    TextView sliderCardSeeDetails = find(rootView, R.id.slider_card_see_details);
    TextView startDateTextView = find(rootView, R.id.start_date_text_view);
    TextView startDescription = find(rootView, R.id.start_description);
    ImageView startIcon = find(rootView, R.id.start_icon);
    TextView startLabel = find(rootView, R.id.start_label);
    TextView titleTextView = find(rootView, R.id.title_text_view);
    ConstraintLayout tripContainer = find(rootView, R.id.trip_container);
    ConstraintLayout tripDetails = find(rootView, R.id.trip_details);
    // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout; it
    // runs only after all lookups succeed.
    return new ProfileDetailBinding((ConstraintLayout) rootView, connectionLine, descriptionTextView, endDateTextView, endDescription, endIcon, endLabel, mainView, mapImageView, rightArrow, scoreLayout, sliderCardIcon, sliderCardSeeDetails, startDateTextView, startDescription, startIcon, startLabel, titleTextView, tripContainer, tripDetails);
  }

  /**
   * The unchecked cast is erased to View, so a wrong type fails at the assignment in bind. For
   * example, an ImageView id assigned to a TextView local throws ClassCastException there, not
   * inside find.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives the full package:type/entry name, such as one ending in
      // id/end_label.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
