package app.family.core.common.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_deactivate_account_explanation.xml. */
public final class ActivityDeactivateAccountExplanationBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.view.View explanationView;

  @NonNull
  public final android.widget.Button continueButton;

  private ActivityDeactivateAccountExplanationBinding(@NonNull android.view.View rootView, @NonNull android.view.View explanationView, @NonNull android.widget.Button continueButton) {
    this.rootView = rootView;
    this.explanationView = explanationView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeactivateAccountExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeactivateAccountExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deactivate_account_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityDeactivateAccountExplanationBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.explanation_view;
      android.view.View explanationView = rootView.findViewById(id);
      if (explanationView == null) {
        break missingId;
      }
      id = R.id.continue_button;
      android.widget.Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      return new ActivityDeactivateAccountExplanationBinding((android.view.View) rootView, explanationView, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
