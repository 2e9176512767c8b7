package app.parental.control.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout dialog_profile_reward_time_limit_confirm.xml. */
public final class DialogProfileRewardTimeLimitConfirmBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.TextView profileRewardConfirmLabel;

  private DialogProfileRewardTimeLimitConfirmBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView profileRewardConfirmLabel) {
    this.rootView = rootView;
    this.profileRewardConfirmLabel = profileRewardConfirmLabel;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileRewardTimeLimitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileRewardTimeLimitConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_reward_time_limit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static DialogProfileRewardTimeLimitConfirmBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.profile_reward_confirm_label;
      android.widget.TextView profileRewardConfirmLabel = rootView.findViewById(id);
      if (profileRewardConfirmLabel == null) {
        break missingId;
      }
      return new DialogProfileRewardTimeLimitConfirmBinding((android.view.View) rootView, profileRewardConfirmLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
