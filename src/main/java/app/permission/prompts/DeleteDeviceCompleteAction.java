/*
 * Handles a successful device deletion in three steps: it tells the listener onDismissed, records
 * a RemoveMemberSuccess analytics event, and shows a toast chosen by device type.
 */
package app.permission.prompts;

import android.os.Bundle;
import android.widget.Toast;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;
import app.helpers.Helpers;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import java.util.Iterator;

public final class DeleteDeviceCompleteAction implements io.reactivex.functions.Action
{
    public final BatteryDialogFactory presenter;
    public final BatteryDialogFactory.DialogListener callback;
    public final Device device;

    public DeleteDeviceCompleteAction(final BatteryDialogFactory presenter,
                                      final BatteryDialogFactory.DialogListener callback,
                                      final Device device)
    {
        this.presenter = presenter;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public final void run()
    {
        if (callback != null)
        {
            callback.onDismissed();
        }

        // Role holds the enum constant's name, and AvatarType holds the device's image URL.
        final Bundle events = new Bundle();
        events.putString("Role", device.getRole().name());
        events.putString("AvatarType", device.getImageUrl());
        final AnalyticsTracker analytics = presenter.analytics;
        // The delegate is read only after refreshDelegate. If it is still null, the event is
        // skipped and only the toast remains.
        analytics.refreshDelegate();
        final AnalyticsTracker.Delegate delegate = analytics.delegate;
        if (delegate != null)
        {
            // The cast assumes the delegate is a FirebaseEventLogger; any other implementation
            // throws ClassCastException here. The event is sent only when the logger's settings
            // report analytics as enabled.
            final FirebaseEventLogger logger = (FirebaseEventLogger) delegate;
            if (logger.settings.isAnalyticsEnabled())
            {
                logger.firebaseAnalytics.a.d(null, "RemoveMemberSuccess", events, false, true, null);
                if (DeviceSettings.isLoggingEnabled())
                {
                    // With logging enabled, each key yielded by the iterator from
                    // Helpers.fireAndGetKeys is logged on its own debug line with its value from
                    // the bundle.
                    final Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", new Object[]{"RemoveMemberSuccess"}, events);
                    while (iterator.hasNext())
                    {
                        final String key = (String) iterator.next();
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "RemoveMemberSuccess", key, events.get(key));
                    }
                }
            }
        }

        // Smartphones, feature phones and wearables share one success message, and trackers get
        // their own. Any other device type shows no toast.
        if (device.getType() == DeviceType.SmartPhone ||
            device.getType() == DeviceType.FeaturePhone ||
            device.getType() == DeviceType.Wearable)
        {
            Toast.makeText(presenter.context, StringResources.device_detail_delete_success, Toast.LENGTH_LONG).show();
        }
        else if (device.getType() == DeviceType.Tracker)
        {
            Toast.makeText(presenter.context, StringResources.device_detail_delete_success_tracker, Toast.LENGTH_LONG).show();
        }
    }
}
