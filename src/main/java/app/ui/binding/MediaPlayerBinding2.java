/*
 * Exposes the controls of a media panel: a seek bar, start and stop text views, pause, resume and
 * stop image views, two text lines, a circular thumbnail with a badge image, a wrapper
 * LinearLayout, a Space and another text row. Every reference is final and comes straight from the
 * constructor arguments, so the binding reflects one inflated panel for its lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.warkiz.widget.IndicatorSeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediaPlayerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An IndicatorSeekBar from an external library rather than the platform SeekBar, so its listener
   * and progress methods follow that library's API.
   */
  @NonNull
  public final IndicatorSeekBar mediaSeekbar;

  @NonNull
  public final TextView mediaStartText;

  @NonNull
  public final TextView mediaStopText;

  /**
   * pauseMedia and resumeMedia are separate image views rather than one view switching state, so
   * showing one does not hide the other.
   */
  @NonNull
  public final ImageView pauseMedia;

  @NonNull
  public final ImageView resumeMedia;

  @NonNull
  public final ImageView stopMedia;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * A circular image view from an external library; the image it is given is drawn clipped to a
   * circle.
   */
  @NonNull
  public final CircularImageView thumbnail;

  @NonNull
  public final ImageView tvPladyoutThumbnailBadge;

  /**
   * A LinearLayout; children added at run time are placed in a single row or column in the order
   * added.
   */
  @NonNull
  public final LinearLayout wrapper;

  /**
   * A Space reserves room in the layout and draws nothing.
   */
  @NonNull
  public final Space mSpace;

  @NonNull
  public final TextView textRow;

  /**
   * Each field is set from the argument of the same name, so the argument order fixes which view
   * ends up in each field.
   */
  public MediaPlayerBinding2(@NonNull ConstraintLayout rootView,
                             @NonNull IndicatorSeekBar mediaSeekbar,
                             @NonNull ConstraintLayout mediaInformation,
                             @NonNull TextView mediaStartText, @NonNull TextView mediaStopText,
                             @NonNull ImageView pauseMedia, @NonNull FrameLayout playMedia,
                             @NonNull ImageView resumeMedia, @NonNull ImageView stopMedia,
                             @NonNull TextView text1, @NonNull TextView text2,
                             @NonNull CircularImageView thumbnail,
                             @NonNull ImageView tvPladyoutThumbnailBadge,
                             @NonNull LinearLayout wrapper, @NonNull Space mSpace,
                             @NonNull TextView textRow) {
    this.rootView = rootView;
    this.mediaSeekbar = mediaSeekbar;
    this.mediaStartText = mediaStartText;
    this.mediaStopText = mediaStopText;
    this.pauseMedia = pauseMedia;
    this.resumeMedia = resumeMedia;
    this.stopMedia = stopMedia;
    this.text1 = text1;
    this.text2 = text2;
    this.thumbnail = thumbnail;
    this.tvPladyoutThumbnailBadge = tvPladyoutThumbnailBadge;
    this.wrapper = wrapper;
    this.mSpace = mSpace;
    this.textRow = textRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
