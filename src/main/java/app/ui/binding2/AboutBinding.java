package app.ui.binding2;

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
 * The about screen (activity_tmobile_about): version, notices and the legal links.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView doNotSellTextView;

  @NonNull
  public final TextView librariesTextView;

  @NonNull
  public final TextView patentCopyrightNoticeTextView;

  @NonNull
  public final TextView privacyCenterTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final TextView versionTextView;

  public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doNotSellTextView, @NonNull TextView librariesTextView, @NonNull TextView patentCopyrightNoticeTextView, @NonNull TextView privacyCenterTextView, @NonNull TextView privacyPolicyTextView, @NonNull TextView termsOfUseTextView, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.doNotSellTextView = doNotSellTextView;
    this.librariesTextView = librariesTextView;
    this.patentCopyrightNoticeTextView = patentCopyrightNoticeTextView;
    this.privacyCenterTextView = privacyCenterTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfUseTextView = termsOfUseTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tmobile_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    TextView doNotSellTextView = find(rootView, R.id.do_not_sell_text_view);
    TextView librariesTextView = find(rootView, R.id.libraries_text_view);
    TextView patentCopyrightNoticeTextView = find(rootView, R.id.patent_copyright_notice_text_view);
    TextView privacyCenterTextView = find(rootView, R.id.privacy_center_text_view);
    TextView privacyPolicyTextView = find(rootView, R.id.privacy_policy_text_view);
    TextView termsOfUseTextView = find(rootView, R.id.terms_of_use_text_view);
    TextView versionTextView = find(rootView, R.id.version_text_view);
    return new AboutBinding((ConstraintLayout) rootView, doNotSellTextView, librariesTextView, patentCopyrightNoticeTextView, privacyCenterTextView, privacyPolicyTextView, termsOfUseTextView, versionTextView);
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
