package app.device.filter;

import b3.a.a.a.c;

import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceType;

public final class DeviceTypeFilter implements c {

    public final DeviceType type;

    public DeviceTypeFilter(DeviceType type) {
        this.type = type;
    }

    /**
     * Matches by identity on getType(); an argument that is not a DeviceConfiguration throws
     * ClassCastException.
     */
    @Override
    public final boolean a(Object config) {
        return ((DeviceConfiguration) config).getType() == type;
    }
}
