/*
 * Gathers a profile editor's views: a round avatar, an edit field, title and warning texts, an
 * inner LinearLayout and a nested ErrorScreenBinding panel. getRoot returns the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularImageView circularImageView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ErrorScreenBinding panel;

  /**
   * A separate field from rootView; getRoot returns rootView, not this one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleEditWarningTopFixedEditText;

  @NonNull
  public final TextView titleWarningTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The TextViews sit together near the end and are interchangeable to the compiler; titleTextView
   * comes before titleWarningTextView here, although the fields list them the other way round.
   */
  public ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView
      circularImageView, @NonNull EditText editText, @NonNull LinearLayout root, @NonNull TextView
      titleEditWarningTopFixedEditText, @NonNull TextView titleTextView, @NonNull TextView
      titleWarningTextView, @NonNull ErrorScreenBinding panel, @NonNull TextView textView) {
    this.rootView = rootView;
    this.circularImageView = circularImageView;
    this.editText = editText;
    this.root = root;
    this.titleEditWarningTopFixedEditText = titleEditWarningTopFixedEditText;
    this.titleWarningTextView = titleWarningTextView;
    this.titleTextView = titleTextView;
    this.panel = panel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
