/*
 * Groups a layout's root constraint layout with a button and a title text view in final fields,
 * each set once by the constructor and then read directly by callers, with getRoot returning the
 * root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  public ButtonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline group4,
                            @NonNull Button button, @NonNull TextView text1,
                            @NonNull ImageView icon, @NonNull TextView titleTop,
                            @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.title = titleTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
