/*
 * Wraps the views of a layout whose root is a plain View rather than a specific layout class,
 * holding a circular avatar, a DrawableAlignedButton, title, subtitle and caption text, an icon
 * and a frame. Because root is typed as View, callers can use it only through View methods; a()
 * returns it unchanged. topGuide exposes a Guideline, an invisible line that a ConstraintLayout
 * positions other views against.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class DrawableButtonBinding implements s2.f0.a {
  @NonNull
  public final View root;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final DrawableAlignedButton actionButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final FrameLayout frame;

  public DrawableButtonBinding(@NonNull final View root, @NonNull final Guideline topGuide,
      @NonNull final CircularImageView avatar, @NonNull final DrawableAlignedButton actionButton,
      @NonNull final TextView title, @NonNull final ImageView icon,
      @NonNull final TextView subtitle, @NonNull final TextView caption,
      @NonNull final FrameLayout frameLayout, @NonNull final Guideline guide) {
    this.root = root;
    this.topGuide = topGuide;
    this.avatar = avatar;
    this.actionButton = actionButton;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.caption = caption;
    // The frameLayout argument is stored under the name frame.
    this.frame = frameLayout;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
