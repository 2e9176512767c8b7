package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One trip of the trip list (cell_trip_event); the root itself is the trip container that takes the click.
 */
public final class CellTripEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView driveScoreTextView;

  @NonNull
  public final TextView driveScoreValueTextView;

  @NonNull
  public final TextView eventsTextView;

  @NonNull
  public final TextView eventsValueTextView;

  @NonNull
  public final TextView highSpeedTextView;

  @NonNull
  public final TextView highSpeedValueTextView;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final TextView startEndTimeTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ConstraintLayout tripContainer;

  public CellTripEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView distanceTextView, @NonNull TextView driveScoreTextView, @NonNull TextView driveScoreValueTextView, @NonNull TextView eventsTextView, @NonNull TextView eventsValueTextView, @NonNull TextView highSpeedTextView, @NonNull TextView highSpeedValueTextView, @NonNull ImageView mapImageView, @NonNull TextView startEndTimeTextView, @NonNull TextView timeTextView, @NonNull ConstraintLayout tripContainer) {
    this.rootView = rootView;
    this.distanceTextView = distanceTextView;
    this.driveScoreTextView = driveScoreTextView;
    this.driveScoreValueTextView = driveScoreValueTextView;
    this.eventsTextView = eventsTextView;
    this.eventsValueTextView = eventsValueTextView;
    this.highSpeedTextView = highSpeedTextView;
    this.highSpeedValueTextView = highSpeedValueTextView;
    this.mapImageView = mapImageView;
    this.startEndTimeTextView = startEndTimeTextView;
    this.timeTextView = timeTextView;
    this.tripContainer = tripContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
