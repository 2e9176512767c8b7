/*
 * Passes the list through unchanged only while visibility is on, reading the setting again for
 * each list; when visibility is off, an empty list is returned instead.
 */
package app.devicemap;

import java.util.Collections;
import java.util.List;

public final class VisibleListFilter implements io.reactivex.functions.Function {
    public final MapDeviceController presenter;

    public VisibleListFilter(MapDeviceController mapDeviceController) {
        this.presenter = mapDeviceController;
    }

    @Override
    public final Object apply(Object obj) {
        MapDeviceController controller = this.presenter;
        List list = (List) obj;
        return !((Boolean) controller.visibilitySettings.observeVisibility().e()).booleanValue() ? Collections.emptyList() : list;
    }
}
