package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

/**
 * The home router hotspot credentials screen (activity_home_base_update_wifi_credentials_hotspot).
 */
public final class ActivityHomeBaseUpdateWifiCredentialsHotspotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hotspotTextView;

  @NonNull
  public final TextView titleTextView;

  /** The pairing help link. */
  @NonNull
  public final TextView helpTextView;

  /** Copies the hotspot password. */
  @NonNull
  public final TextView copyTextView;

  public ActivityHomeBaseUpdateWifiCredentialsHotspotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotspotTextView, @NonNull TextView titleTextView,
      @NonNull TextView helpTextView, @NonNull TextView copyTextView) {
    this.rootView = rootView;
    this.hotspotTextView = hotspotTextView;
    this.titleTextView = titleTextView;
    this.helpTextView = helpTextView;
    this.copyTextView = copyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseUpdateWifiCredentialsHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseUpdateWifiCredentialsHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_base_update_wifi_credentials_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static ActivityHomeBaseUpdateWifiCredentialsHotspotBinding bind(@NonNull View rootView) {
    TextView hotspotTextView = find(rootView, R.id.hotspot_text_view);
    TextView titleTextView = find(rootView, R.id.title_text_view);
    TextView helpTextView = find(rootView, R.id.help_text_view);
    TextView copyTextView = find(rootView, R.id.copy_text_view);
    return new ActivityHomeBaseUpdateWifiCredentialsHotspotBinding((ConstraintLayout) rootView, hotspotTextView, titleTextView, helpTextView,
        copyTextView);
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
