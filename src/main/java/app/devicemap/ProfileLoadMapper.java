package app.devicemap;

import java.util.Calendar;
import java.util.Date;

public final class ProfileLoadMapper implements u2.d.e0.i {
    public final MapFragment fragment;

    public ProfileLoadMapper(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final Object apply(Object obj) {
        MapFragment fragment2 = this.fragment;
        // The time is taken once, before the refresh starts, and shared by every device this load
        // maps; the input value is ignored.
        Date time = Calendar.getInstance().getTime();
        u2.d.w single = fragment2.deviceController.deviceRepository.refresh().h(fragment2.deviceController.getDevices())
                .i(new TimestampedDevicesMapper(fragment2, time)).g(new DevicesResultConsumer(fragment2));
        return new u2.d.f0.e.a.j<>(single).r();
    }
}
