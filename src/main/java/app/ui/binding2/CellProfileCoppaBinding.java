package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

/**
 * One profile of the consent chooser (cell_profile_coppa): its name and the box that picks it.
 */
public final class CellProfileCoppaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox deviceCheckBox;

  @NonNull
  public final TextView profileNameTextView;

  public CellProfileCoppaBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox deviceCheckBox, @NonNull TextView profileNameTextView) {
    this.rootView = rootView;
    this.deviceCheckBox = deviceCheckBox;
    this.profileNameTextView = profileNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileCoppaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileCoppaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_profile_coppa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static CellProfileCoppaBinding bind(@NonNull View rootView) {
    CheckBox deviceCheckBox = find(rootView, R.id.device_check_box);
    TextView profileNameTextView = find(rootView, R.id.profile_name_text_view);
    return new CellProfileCoppaBinding((ConstraintLayout) rootView, deviceCheckBox, profileNameTextView);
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
