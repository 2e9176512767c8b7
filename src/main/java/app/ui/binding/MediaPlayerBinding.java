/*
 * Holds typed references for a media player layout under a ConstraintLayout root: a title
 * TextView, a controls ConstraintLayout, play and next ImageViews, a progress SeekBar and a time
 * TextView. All are final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class MediaPlayerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ConstraintLayout controlsLayout;

   @NonNull
   public final ImageView playImage;

   /**
    * A SeekBar clamps progress to its range, so a position set here must already be scaled to that
    * range.
    */
   @NonNull
   public final SeekBar progressSeek;

   @NonNull
   public final ImageView nextImage;

   @NonNull
   public final TextView timeText;

   /**
    * Every argument except guideline becomes a field, in the same order.
    */
   public MediaPlayerBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
       @NonNull ConstraintLayout controlsLayout, @NonNull ImageView playImage,
       @NonNull SeekBar progressSeek, @NonNull ImageView nextImage, @NonNull TextView timeText,
       @NonNull Guideline guideline) {
      this.root = root;
      this.titleText = titleText;
      this.controlsLayout = controlsLayout;
      this.playImage = playImage;
      this.progressSeek = progressSeek;
      this.nextImage = nextImage;
      this.timeText = timeText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
