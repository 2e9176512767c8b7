package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * The pick-up location step (fragment_pick_me_up_location): address search, safe zone list and finish button.
 */
public final class FragmentDraleTorLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView addressAutoCompleteTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView safetyAreaTextView;

  @NonNull
  public final Button selectLocationFinishButton;

  @NonNull
  public final TextView yourLocationTextView;

  public FragmentDraleTorLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView addressAutoCompleteTextView, @NonNull TextView cancelTextView, @NonNull View dividerLine3, @NonNull RecyclerView recyclerView, @NonNull TextView safetyAreaTextView, @NonNull Button selectLocationFinishButton, @NonNull TextView yourLocationTextView) {
    this.rootView = rootView;
    this.addressAutoCompleteTextView = addressAutoCompleteTextView;
    this.cancelTextView = cancelTextView;
    this.dividerLine3 = dividerLine3;
    this.recyclerView = recyclerView;
    this.safetyAreaTextView = safetyAreaTextView;
    this.selectLocationFinishButton = selectLocationFinishButton;
    this.yourLocationTextView = yourLocationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraleTorLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraleTorLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_me_up_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static FragmentDraleTorLocationBinding bind(@NonNull View rootView) {
    AutoCompleteTextView addressAutoCompleteTextView = find(rootView, R.id.address_auto_complete_text_view);
    TextView cancelTextView = find(rootView, R.id.cancel_text_view);
    View dividerLine3 = find(rootView, R.id.divider_line3);
    RecyclerView recyclerView = find(rootView, R.id.recycler_view);
    TextView safetyAreaTextView = find(rootView, R.id.safety_area_text_view);
    Button selectLocationFinishButton = find(rootView, R.id.select_location_finish_button);
    TextView yourLocationTextView = find(rootView, R.id.your_location_text_view);
    return new FragmentDraleTorLocationBinding((ConstraintLayout) rootView, addressAutoCompleteTextView, cancelTextView, dividerLine3, recyclerView, safetyAreaTextView, selectLocationFinishButton, yourLocationTextView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
