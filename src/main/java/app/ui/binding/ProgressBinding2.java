/*
 * Holds a ConstraintLayout root with three text views, two progress bars and an image view for a
 * progress display. Instances come only from the constructor, which renames most arguments as it
 * stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView wifiInfoTextView;

  @NonNull
  public final TextView progressCounterTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView progressImageView;

  /**
   * Mapping: message to wifiInfoTextView, score to progressCounterTextView, emptyMessage to
   * progressBar, and empty to progressImageView. The guideline argument and the argument named
   * progressImageView are dropped.
   */
  public ProgressBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull TextView score, @NonNull TextView name, @NonNull Guideline guideline,
      @NonNull ImageView progressImageView, @NonNull ProgressBar emptyMessage,
      @NonNull ImageView empty, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.wifiInfoTextView = message;
    this.progressCounterTextView = score;
    this.nameTextView = name;
    this.progressBar = emptyMessage;
    this.progress = progress;
    this.progressImageView = empty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
