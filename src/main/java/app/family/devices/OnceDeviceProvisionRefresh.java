package app.family.devices;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class OnceDeviceProvisionRefresh implements u2.d.e0.a {
    public static final OnceDeviceProvisionRefresh INSTANCE = new OnceDeviceProvisionRefresh();

    @Override
    public final void run() {
        w2.a.d.f("ONCE_DEVICE_PROVISION_GROUP_REFRESH");
    }
}
