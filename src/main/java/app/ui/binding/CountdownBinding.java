/*
 * Wraps a LinearLayout showing a CountdownView with an image, remaining-time text and a button;
 * getRoot returns that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.CountdownView;

public final class CountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonButton;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView remainingTextView;

  /**
   * remainingTextView and titleTextView share a type, as do the five Guidelines (bottom, end,
   * start, top, vertical), so a swapped argument compiles and binds the wrong view.
   */
  public CountdownBinding(@NonNull LinearLayout rootView, @NonNull Button buttonButton, @NonNull
      CountdownView countdownView, @NonNull ImageView imageView, @NonNull TextView
      remainingTextView, @NonNull TextView titleTextView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull Guideline
      guidelineTop, @NonNull Guideline guidelineVertical) {
    this.rootView = rootView;
    this.buttonButton = buttonButton;
    this.countdownView = countdownView;
    this.imageView = imageView;
    this.remainingTextView = remainingTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
