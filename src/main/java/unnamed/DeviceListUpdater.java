/*
 * RxJava action that delivers a fixed device list to one of two targets of a devices callback,
 * chosen by the branch code. Code 0 passes the list to the callback's slider cards container to
 * update its cards. Code 1 forwards the list to the callback's callback field and does nothing
 * when that field is null.
 */
package unnamed;

import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer;
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer.DevicesCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceListUpdater implements io.reactivex.functions.Action {

    public final int branch;
    public final Object owner;
    public final Object devices;


    public DeviceListUpdater(int branch, Object owner, Object devices) {
        this.branch = branch;
        this.owner = owner;
        this.devices = devices;
    }

    @Override
    public final void run() {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            DevicesCallback devicesCallback = (DevicesCallback)this.owner;
            x2.o.b.l callback = devicesCallback.callback;
            if (callback != null) {
                List devices = (List)this.devices;
                // The list is null-checked only when the callback exists, so a null list with no
                // callback set passes without error.
                Intrinsics.checkNotNull(devices, "devices");
                kotlin.Unit result = (kotlin.Unit)callback.d(devices);
            }
            return;
        }
        SliderCardsViewContainer container = ((DevicesCallback)this.owner).container;
        List devices = (List)this.devices;
        Intrinsics.checkNotNull(devices, "devices");
        container.updateCards(devices);
    }
}
