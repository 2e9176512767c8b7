/*
 * Gathers the views of a scrolling form: an outer NestedScrollView root, an action button, title
 * and subtitle text, an EditText, a FrameLayout container, a caption, a second NestedScrollView
 * and two nested bindings. Unlike most bindings here, the root is held in scrollRoot rather than a
 * field named root, and a() returns it. The nested FrameAvatarBinding and CountryCodePhoneBinding
 * are kept whole, so their views are reached through panel and footer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class ScrollFormBinding2 implements s2.f0.a {
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final DrawableAlignedButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView caption;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameAvatarBinding panel;

  @NonNull
  public final CountryCodePhoneBinding footer;

  public ScrollFormBinding2(@NonNull final NestedScrollView scrollRoot,
      @NonNull final LinearLayout titleLayout,
      @NonNull final ConstraintLayout subtitleInputLayout,
      @NonNull final DrawableAlignedButton button, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final EditText input,
      @NonNull final FrameLayout buttonsLayout, @NonNull final TextView caption, @NonNull final NestedScrollView scroll,
      @NonNull final FrameAvatarBinding includedror, @NonNull final CountryCodePhoneBinding include) {
    this.scrollRoot = scrollRoot;
    // Several arguments are renamed as they are stored: button becomes actionButton, buttonsLayout
    // becomes container, includedror becomes panel and include becomes footer.
    this.actionButton = button;
    this.titleText = title;
    this.subtitleText = subtitle;
    this.input = input;
    this.container = buttonsLayout;
    this.caption = caption;
    this.scrollView = scroll;
    this.panel = includedror;
    this.footer = include;
  }

  @Override
  @NonNull
  public View a() {
    return scrollRoot;
  }
}
