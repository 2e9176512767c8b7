/*
 * Stops the retry timer of each device in the emitted list, in list order. An empty list does
 * nothing, and the polling state is left as it is.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

public final class StopRetryConsumer implements io.reactivex.functions.Consumer<List<Device>> {
    public final MapFragment presenter;

    public StopRetryConsumer(MapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<Device> devices) {
        for (Device device : devices) {
            presenter.stopRetryTimer(device);
        }
    }
}
