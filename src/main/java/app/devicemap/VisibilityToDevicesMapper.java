package app.devicemap;

public final class VisibilityToDevicesMapper implements io.reactivex.functions.Function {
    public final MapFragment fragment;

    public VisibilityToDevicesMapper(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final Object apply(Object obj) {
        MapFragment fragment2 = this.fragment;
        Boolean visible = (Boolean) obj;
        // Each visibility value starts a new getDevices() read, paired with that value in
        // DeviceVisibilityMapper.
        // Pairs the in-range flag with whether any device is there to show.
        return fragment2.deviceController.getDevicesList().map(devices -> new s2.j.l.c<>(visible, !((java.util.List) devices).isEmpty()));
    }
}
