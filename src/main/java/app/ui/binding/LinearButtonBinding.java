package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with a button and a text view. The layout behind it also has an icon,
 * a title, a status text and five guidelines.
 */
public final class LinearButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  /**
   * The textView field receives the rightText argument, not titleText or statusText, so callers
   * reading textView get the right-hand text.
   */
  public LinearButtonBinding(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull TextView rightText, @NonNull ImageView iconImage, @NonNull Guideline guideline0,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull TextView titleText,
      @NonNull TextView statusText) {
    this.root = root;
    this.button = button;
    this.textView = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout given to the constructor.
    return root;
  }

}
