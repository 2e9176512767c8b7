/*
 * Collects the views of a header panel under a constraint layout root: a close image, a divider, a
 * description text, a button, a text input, a text view named remaining and a nested binding for
 * an included section. The constructor assigns them from views that were resolved beforehand, and
 * all fields are final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerClose;

  /**
   * Typed as plain View, so only base View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final Button materialButton;

  /**
   * getText returns an Editable; call toString to read the entry as a String.
   */
  @NonNull
  public final EditText newTermInput;

  @NonNull
  public final TextView remaining;

  /**
   * A nested binding; its views are reached as header followed by that binding's field name.
   */
  @NonNull
  public final AvatarEditBinding header;

  /**
   * Several arguments share a type, such as the five Guidelines and the two ConstraintLayouts, so
   * swapping two of them compiles and only shows up at run time.
   */
  public SearchHeaderBinding(@NonNull ConstraintLayout rootView,
                             @NonNull Guideline endCycleIndicator,
                             @NonNull Guideline guidelineBottom,
                             @NonNull Guideline guidelineTop,
                             @NonNull ImageView drawerClose,
                             @NonNull View divider,
                             @NonNull Guideline guidelineEnd,
                             @NonNull Guideline guidelineStart,
                             @NonNull ConstraintLayout content,
                             @NonNull TextView labelDescription,
                             @NonNull Button materialButton,
                             @NonNull LinearLayout buttonContainer, @NonNull TextView footer,
                             @NonNull EditText newTermInput, @NonNull ConstraintLayout remainingBox,
                             @NonNull TextView remaining, @NonNull AvatarEditBinding header) {
    this.rootView = rootView;
    this.drawerClose = drawerClose;
    this.divider = divider;
    this.labelDescription = labelDescription;
    this.materialButton = materialButton;
    this.newTermInput = newTermInput;
    this.remaining = remaining;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
