package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Shown when no pick-up can be asked (fragment_pick_me_up_unavailable): the reason and a button.
 */
public final class FragmentDraleTorUnavailableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button draleTorUnavailableButton;

  @NonNull
  public final TextView draleTorUnavailableTextView;

  public FragmentDraleTorUnavailableBinding(@NonNull LinearLayout rootView, @NonNull Button draleTorUnavailableButton, @NonNull TextView draleTorUnavailableTextView) {
    this.rootView = rootView;
    this.draleTorUnavailableButton = draleTorUnavailableButton;
    this.draleTorUnavailableTextView = draleTorUnavailableTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraleTorUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraleTorUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_me_up_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static FragmentDraleTorUnavailableBinding bind(@NonNull View rootView) {
    Button draleTorUnavailableButton = find(rootView, R.id.pick_me_up_unavailable_button);
    TextView draleTorUnavailableTextView = find(rootView, R.id.pick_me_up_unavailable_text_view);
    return new FragmentDraleTorUnavailableBinding((LinearLayout) rootView, draleTorUnavailableButton, draleTorUnavailableTextView);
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
