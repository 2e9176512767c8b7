/*
 * Declares the injection contract for broadcast receivers: the builder takes the receiver, build()
 * returns the component, and each inject method supplies dependencies to one concrete receiver
 * type. It is reached through AppComponent.getReceiverComponentBuilder(), so the application
 * component has to exist before a receiver can be injected.
 */
package app.di.component;

import android.content.BroadcastReceiver;

import app.core.DeviceAdminHandler;
import app.receiver.DevModeReceiver;
import app.receiver.ScreenStateReceiver;
import app.receiver.UserStateReceiver;
import app.receiver.WifiStateReceiver;
import app.receiver.location.LocationStateReceiver;

import com.dallenia.safepath.family.core.broadcast.BackgroundLocationRequiredReceiver;
import com.dallenia.safepath.family.core.broadcast.BootReceiver;
import com.dallenia.safepath.family.core.broadcast.PackageChangeReceiver;
import com.dallenia.safepath.family.core.broadcast.DraleTorReceiver;
import com.dallenia.safepath.family.core.broadcast.PowerSaveModeChangedReceiver;
import com.dallenia.safepath.family.core.broadcast.RingReceiver;
import com.dallenia.safepath.family.core.geofence.GeofenceAlarmReceiver;
import com.dallenia.safepath.family.core.geofence.GeofenceTransitionsBroadcastReceiver;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlPingAlarmReceiver;

public interface ReceiverComponent {

    // region Builders

    interface ReceiverComponentBuilder {
        /**
         * Accepts the general BroadcastReceiver type, so one builder serves every receiver; the
         * concrete type only matters when choosing which inject method to call after build().
         */
        ReceiverComponentBuilder withReceiver(BroadcastReceiver receiver);

        ReceiverComponent build();
    }

    // endregion

    // region Receivers

    void injectUserStateReceiver(UserStateReceiver receiver);

    void injectLocationStateReceiver(LocationStateReceiver receiver);

    void injectPingAlarmReceiver(ParentalControlPingAlarmReceiver alarmReceiver);

    void injectWifiStateReceiver(WifiStateReceiver receiver);

    void injectDevModeReceiver(DevModeReceiver receiver);

    void injectScreenStateReceiver(ScreenStateReceiver receiver);

    void injectGeofenceTransitionsReceiver(GeofenceTransitionsBroadcastReceiver receiver);

    void injectBootReceiver(BootReceiver bootReceiver);

    void injectRingReceiver(RingReceiver ringReceiver);

    /**
     * This is the only parameter type here from app.core rather than a receiver or broadcast
     * package, yet it is injected through this receiver-level component like the rest.
     */
    void injectDeviceAdminHandler(DeviceAdminHandler deviceAdminHandler);

    void injectBackgroundLocationRequiredReceiver(BackgroundLocationRequiredReceiver receiver);

    void injectPowerSaveModeChangedReceiver(PowerSaveModeChangedReceiver receiver);

    void injectDraleTorReceiver(DraleTorReceiver receiver);

    void injectGeofenceAlarmReceiver(GeofenceAlarmReceiver alarmReceiver);

    void injectPackageChangeReceiver(PackageChangeReceiver packageChangeReceiver);

    // endregion
}
