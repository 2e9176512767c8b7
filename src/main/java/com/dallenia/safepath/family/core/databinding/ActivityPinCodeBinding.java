package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;
import app.ui.binding.ToolbarBinding;

/** Binds the views of layout activity_pin_code.xml; the constructor takes them in the order its callers build it. */
public final class ActivityPinCodeBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView pinCodeDescriptionTextView;

  @NonNull
  public final android.widget.TextView pinCodeTitleTextView;

  @NonNull
  public final com.dallenia.safepath.family.core.component.PinCodeEditText pinEntryEditText;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityPinCodeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView pinCodeDescriptionTextView, @NonNull android.widget.TextView pinCodeTitleTextView, @NonNull com.dallenia.safepath.family.core.component.PinCodeEditText pinEntryEditText, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.pinCodeDescriptionTextView = pinCodeDescriptionTextView;
    this.pinCodeTitleTextView = pinCodeTitleTextView;
    this.pinEntryEditText = pinEntryEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.pin_code_description_text_view;
      android.widget.TextView pinCodeDescriptionTextView = rootView.findViewById(id);
      if (pinCodeDescriptionTextView == null) {
        break missingId;
      }
      id = R.id.pin_code_title_text_view;
      android.widget.TextView pinCodeTitleTextView = rootView.findViewById(id);
      if (pinCodeTitleTextView == null) {
        break missingId;
      }
      id = R.id.pin_entry_edit_text;
      com.dallenia.safepath.family.core.component.PinCodeEditText pinEntryEditText = rootView.findViewById(id);
      if (pinEntryEditText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      return new ActivityPinCodeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, pinCodeDescriptionTextView, pinCodeTitleTextView, pinEntryEditText, new ToolbarBinding(toolbarView, toolbarView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
