/*
 * Ties the radius seek bar to the safe zone editor: user-chosen radii are kept within the
 * presenter's minimum and maximum, and the radius is marked unsettled while a drag is in progress.
 */
package app.safezone.listeners;

import android.widget.SeekBar;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final SafeZoneManagementActivity activity;

    public RadiusSeekBarListener(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only user moves are clamped: with a minimum of 100, dragging to 40 sets the bar to 100
        // instead of updating the radius, while programmatic changes pass straight through.
        if (fromUser && progress < activity.presenter.getMinRadius()) {
            activity.setSeekBarRadius(activity.presenter.getMinRadius());
        } else if (fromUser && progress > activity.presenter.getMaxRadius()) {
            activity.setSeekBarRadius(activity.presenter.getMaxRadius());
        } else {
            activity.updateRadiusLabel();
            activity.updateRadius(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        SafeZoneManagementActivity.setRadiusSettled(activity, false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // The final value is clamped again before it is applied and before the map zooms around
        // the current camera target.
        int progress = seekBar.getProgress();
        if (progress < activity.presenter.getMinRadius()) {
            progress = activity.presenter.getMinRadius();
        } else if (progress > activity.presenter.getMaxRadius()) {
            progress = activity.presenter.getMaxRadius();
        }
        SafeZoneManagementActivity.applyRadius(activity, progress, true);
        activity.zoomToRadius(activity.mapController.getCameraTarget(), progress, false);
    }
}
