// Stand-in for the obfuscated Play services class b.l.a.b.i.n (= SettingsClient): the settings are met when the
// platform has a location provider enabled; otherwise the task fails with status 8502 (settings cannot be changed here).
package b.l.a.b.i;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import b.l.a.b.n.d0;
import b.l.a.b.n.g;

public class n {
    private final Context context;

    public n(Context context) {
        this.context = context;
    }

    /** checkLocationSettings. */
    public g<k> e(j request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        d0<k> task = new d0<>();
        if (manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            task.setResult(new LocationSettingsResponse());
        } else {
            task.setException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
        }
        return task;
    }
}
