/*
 * Refreshes the alert badge on a device marker's avatar view and lays the marker view out again.
 * It picks an alert type from the renderer's MapDevice data and tracking state, and lets an alert
 * reported by the avatar loader override it. It then sizes and places the badge from the avatar
 * root's measured width and shows the matching drawable or hides it. Finally it measures and lays
 * out the view with the renderer's measure spec.
 */
package app.map.annotation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import ui.contacts.AvatarLoader;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.MapDevice;

public final class MarkerIconUpdater implements AvatarLoader.AvatarLoadListener {
    public final DeviceMarkerRenderer controller;
    public final View view;

    public MarkerIconUpdater(DeviceMarkerRenderer deviceMarkerRenderer, View view) {
        this.controller = deviceMarkerRenderer;
        this.view = view;
    }

    @Override
    public final void updateMarker() {
        DeviceMarkerRenderer deviceMarkerRenderer = this.controller;
        View view = this.view;
        AvatarLoader viewHolder = deviceMarkerRenderer.viewHolder;
        Device device = ((MapDevice) deviceMarkerRenderer.data).getDevice();
        AvatarLoader.AlertType avatarAlertType;
        // A tracking-based alert is considered only when the device can request realtime tracking
        // and hasMapRadius holds. Stopped location updates outrank low battery, and low battery
        // also needs active observers for the device.
        if (((MapDevice) deviceMarkerRenderer.data).getCanRequestRealtimeTracking()
                && deviceMarkerRenderer.hasMapRadius((MapDevice) deviceMarkerRenderer.data)) {
            if (((MapDevice) deviceMarkerRenderer.data).getStoppedSendingLocationUpdates()) {
                avatarAlertType = AvatarLoader.AlertType.ALERT_NO_LOCATION;
            } else if (deviceMarkerRenderer.deviceStatusProvider.hasActiveObservers(((MapDevice) deviceMarkerRenderer.data).getDevice())
                    && ((MapDevice) deviceMarkerRenderer.data).isBatteryLevelBellowThreshold()) {
                avatarAlertType = AvatarLoader.AlertType.ALERT_LOW_BATTERY;
            } else {
                avatarAlertType = null;
            }
        } else {
            avatarAlertType = null;
        }
        // Uses the width from the last measure pass. For example, a 120 px root gives the badge a
        // 60 px circle radius and a 40 px square size. Before any measure, both are 0.
        int containerRadius = viewHolder.binding.rootView.getMeasuredWidth() / 2;
        int alertSize = viewHolder.binding.rootView.getMeasuredWidth() / 3;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.binding.alertIcon.getLayoutParams();
        layoutParams.circleRadius = containerRadius;
        layoutParams.width = alertSize;
        layoutParams.height = alertSize;
        boolean shouldShowAlert = true;
        // An alert reported by the avatar loader takes precedence over the tracking state
        if (viewHolder.resolveAlert(device, true) != AvatarLoader.AlertType.NO_ASSET) {
            avatarAlertType = viewHolder.resolveAlert(device, true);
        } else if (avatarAlertType == null) {
            avatarAlertType = AvatarLoader.AlertType.NO_ASSET;
        }
        // Follows AlertType's declaration order. Any ordinal above 4 hides the badge.
        switch (avatarAlertType.ordinal()) {
            case 0:
                viewHolder.binding.alertIcon.setImageResource(R.drawable.ic_alert_pending);
                break;
            case 1:
                viewHolder.binding.alertIcon.setImageResource(R.drawable.ic_battery_map);
                break;
            case 2:
                viewHolder.binding.alertIcon.setImageResource(R.drawable.ic_alert_sos);
                break;
            case 3:
                viewHolder.binding.alertIcon.setImageResource(R.drawable.ic_alert_not_responding);
                break;
            case 4:
                viewHolder.binding.alertIcon.setImageResource(R.drawable.ic_no_location);
                break;
            default:
                shouldShowAlert = false;
                break;
        }
        viewHolder.binding.alertIcon.setVisibility(shouldShowAlert ? View.VISIBLE : View.GONE);
        // Keeps the badge drawn above its siblings.
        viewHolder.binding.alertIcon.bringToFront();
        int iMeasureSpec = deviceMarkerRenderer.markerMeasureSpec;
        // The same spec is used for width and height, and the view is then laid out at the origin
        // with its measured size so the badge changes take effect.
        view.measure(iMeasureSpec, iMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
