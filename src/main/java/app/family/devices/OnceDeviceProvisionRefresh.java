/*
 * Singleton Action that, on each run, passes the ONCE_DEVICE_PROVISION_GROUP_REFRESH key to
 * w2.a.d.f.
 */
package app.family.devices;

public final class OnceDeviceProvisionRefresh implements io.reactivex.functions.Action {
    public static final OnceDeviceProvisionRefresh INSTANCE = new OnceDeviceProvisionRefresh();

    @Override
    public final void run() {
        w2.a.d.f("ONCE_DEVICE_PROVISION_GROUP_REFRESH");
    }
}
