package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

/**
 * Holds a ConstraintLayout screen with a progress wheel, a title, a circular avatar and an action
 * button that aligns its drawable. The layout also contains guidelines, a relative layout, an icon
 * frame, a subtitle and a toolbar binding. Callers drive the progress and set the avatar and title
 * through the exposed fields.
 */
public final class ProgressAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final DrawableAlignedButton actionButton;

  /**
   * The constructor takes thirteen views in the layout's order. The guidelines come first and the
   * toolbar binding last, so argument order must match exactly because several share a type.
   */
  public ProgressAvatarBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull RelativeLayout relativeLayout, @NonNull ProgressWheel progressWheel,
      @NonNull TextView titleText, @NonNull CircularImageView avatar,
      @NonNull DrawableAlignedButton actionButton, @NonNull FrameLayout iconLayout,
      @NonNull TextView subtitleText, @NonNull ToolbarBinding contentBinding) {
    this.root = root;
    this.progressWheel = progressWheel;
    this.titleText = titleText;
    this.avatar = avatar;
    // Four child references are stored: the progress wheel, the title, the avatar and the action
    // button.
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
