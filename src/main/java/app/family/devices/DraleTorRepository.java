package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DraleTor;
import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole;
import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import com.dallenia.safepath.family.core.data.model.DraleTorStatus;

import java.util.List;

import io.reactivex.Completable;

/**
 * Repository for Pick Me Ups.
 */
public interface DraleTorRepository {

    Completable refresh();

    /**
     * Status changes and dismissals take only the id. save is the only method that takes a full
     * DraleTor.
     */
    Completable dismiss(long draleTorId);

    Completable save(DraleTor draleTor);

    /**
     * Pick Me Ups are read per device role, but devices and notifications are not filtered by
     * role.
     */
    io.reactivex.Flowable<List<DraleTor>> getPickMeUps(DraleTorDeviceRole role);

    Completable updateStatus(long draleTorId, DraleTorStatus status);

    io.reactivex.Flowable<List<Device>> getDevices();

    io.reactivex.Flowable<List<DraleTorNotification>> getNotifications();
}
