/*
 * Holds a ConstraintLayout root and eight text and view children of a profile screen, including
 * name and email labels, header views and a footer. Instances come only from the constructor,
 * which keeps nine of its fifteen arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final View subheader;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView email;

  @NonNull
  public final View header;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView protectMyFamily;

  @NonNull
  public final TextView footer;

  /**
   * scrollView, logo, buttonBarContainer, imageView2 and toolbar are required but not stored; the
   * footer argument itself is also not stored.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
      @NonNull ScrollView scrollView, @NonNull TextView name, @NonNull View subheader,
      @NonNull TextView nameTextView, @NonNull ImageView logo,
      @NonNull LinearLayout buttonBarContainer, @NonNull TextView email, @NonNull View header,
      @NonNull TextView emailTextView, @NonNull ImageView imageView2,
      @NonNull TextView protectMyFamily,
      @NonNull ToolbarBinding toolbar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.name = name;
    this.subheader = subheader;
    this.nameTextView = nameTextView;
    this.email = email;
    this.header = header;
    this.emailTextView = emailTextView;
    this.protectMyFamily = protectMyFamily;
    // The footer field is filled from the last argument, textView, not from the second argument
    // named footer.
    this.footer = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
