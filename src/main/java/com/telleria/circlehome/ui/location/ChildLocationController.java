package com.telleria.circlehome.ui.location;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.location.LocationTracker;
import com.valsaro.familycontrols.R;

/**
 * Shows a device's location state on the map screen: the device name, a status line (locating,
 * the location, or an error), the loading view and the refresh / try-again button.
 */
public class ChildLocationController implements LocationTracker.Controller {

    private final TextView label;
    private final TextView description;
    private final Button button;
    private final Activity activity;
    private final DeviceInfo device;
    private final View loadingView;
    private final View bottomContainer;
    private GoogleMap map;

    public ChildLocationController(TextView label, TextView description, Button button,
                                   View.OnClickListener clickListener, Activity activity, DeviceInfo device,
                                   View loadingView, ImageView icon, View bottomContainer) {
        this.label = label;
        this.description = description;
        this.button = button;
        this.activity = activity;
        this.device = device;
        this.loadingView = loadingView;
        this.bottomContainer = bottomContainer;
        button.setOnClickListener(clickListener);
        if (device != null) {
            label.setText(device.getDisplayName());
        }
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        description.setText(R.string.device_location_device_status_locating);
        button.setEnabled(false);
    }

    @Override
    public void showError(int errorCode) {
        loadingView.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        description.setText(R.string.device_group_sorry_please_try_again);
        button.setText(R.string.device_location_button_action_try_again);
        button.setEnabled(true);
    }

    @Override
    public void showLocation(boolean success, String text) {
        loadingView.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        description.setText(text);
        button.setText(R.string.device_location_button_action_refresh);
        button.setEnabled(true);
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.zoomTo(15f));
        }
    }
}
