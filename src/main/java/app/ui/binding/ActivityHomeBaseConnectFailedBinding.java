package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

/**
 * The home router connection failure screen (activity_home_base_connect_failed).
 */
public final class ActivityHomeBaseConnectFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView connectHomeBaseFailedDescription;

  @NonNull
  public final Button skipButton;

  public ActivityHomeBaseConnectFailedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTextView, @NonNull TextView connectHomeBaseFailedDescription, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.connectHomeBaseFailedDescription = connectHomeBaseFailedDescription;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseConnectFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_base_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static ActivityHomeBaseConnectFailedBinding bind(@NonNull View rootView) {
    TextView cancelTextView = find(rootView, R.id.cancel_text_view);
    TextView connectHomeBaseFailedDescription = find(rootView, R.id.connect_home_base_failed_description);
    Button skipButton = find(rootView, R.id.skip_button);
    return new ActivityHomeBaseConnectFailedBinding((ConstraintLayout) rootView, cancelTextView, connectHomeBaseFailedDescription, skipButton);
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
