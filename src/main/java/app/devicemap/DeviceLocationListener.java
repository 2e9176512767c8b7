/*
 * Once a single location request succeeds, registers the fragment as the controller's listener and
 * starts continuous location updates; the success value itself is ignored.
 */
package app.devicemap;

public final class DeviceLocationListener implements b.l.a.b.n.e {
    public final MapFragment fragment;

    public DeviceLocationListener(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSuccess(Object obj) {
        MapFragment fragment2 = this.fragment;
        MapDeviceController controller = fragment2.deviceController;
        controller.listener = fragment2;
        controller.mapLocationHelper.startLocationUpdates(controller.createLocationRequest(), controller.locationUpdates);
    }
}
