package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout view_score_slider_card.xml. */
public final class ViewScoreSliderCardBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView scoreCardIcon;

  @NonNull
  public final android.widget.TextView scoreCardTitle;

  @NonNull
  public final android.widget.ProgressBar scoreProgressBar;

  @NonNull
  public final android.widget.TextView scoreProgressTextView;

  @NonNull
  public final android.widget.TextView noInfoText;

  @NonNull
  public final android.widget.TextView scoreCardSubtitle;

  @NonNull
  public final android.widget.TextView seeAllTextView;

  private ViewScoreSliderCardBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView scoreCardIcon, @NonNull android.widget.TextView scoreCardTitle, @NonNull android.widget.ProgressBar scoreProgressBar, @NonNull android.widget.TextView scoreProgressTextView, @NonNull android.widget.TextView noInfoText, @NonNull android.widget.TextView scoreCardSubtitle, @NonNull android.widget.TextView seeAllTextView) {
    this.rootView = rootView;
    this.scoreCardIcon = scoreCardIcon;
    this.scoreCardTitle = scoreCardTitle;
    this.scoreProgressBar = scoreProgressBar;
    this.scoreProgressTextView = scoreProgressTextView;
    this.noInfoText = noInfoText;
    this.scoreCardSubtitle = scoreCardSubtitle;
    this.seeAllTextView = seeAllTextView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoreSliderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoreSliderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_score_slider_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ViewScoreSliderCardBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.score_card_icon;
      android.widget.ImageView scoreCardIcon = rootView.findViewById(id);
      if (scoreCardIcon == null) {
        break missingId;
      }
      id = R.id.score_card_title;
      android.widget.TextView scoreCardTitle = rootView.findViewById(id);
      if (scoreCardTitle == null) {
        break missingId;
      }
      id = R.id.score_progress_bar;
      android.widget.ProgressBar scoreProgressBar = rootView.findViewById(id);
      if (scoreProgressBar == null) {
        break missingId;
      }
      id = R.id.score_progress_text_view;
      android.widget.TextView scoreProgressTextView = rootView.findViewById(id);
      if (scoreProgressTextView == null) {
        break missingId;
      }
      id = R.id.no_info_text;
      android.widget.TextView noInfoText = rootView.findViewById(id);
      if (noInfoText == null) {
        break missingId;
      }
      id = R.id.score_card_subtitle;
      android.widget.TextView scoreCardSubtitle = rootView.findViewById(id);
      if (scoreCardSubtitle == null) {
        break missingId;
      }
      id = R.id.see_all_text_view;
      android.widget.TextView seeAllTextView = rootView.findViewById(id);
      if (seeAllTextView == null) {
        break missingId;
      }
      return new ViewScoreSliderCardBinding((android.view.View) rootView, scoreCardIcon, scoreCardTitle, scoreProgressBar, scoreProgressTextView, noInfoText, scoreCardSubtitle, seeAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
