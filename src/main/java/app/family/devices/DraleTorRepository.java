package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DraleTor;
import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole;
import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import com.dallenia.safepath.family.core.data.model.DraleTorStatus;

import java.util.List;

import u2.d.b_2;

/**
 * Repository for Pick Me Ups.
 */
public interface DraleTorRepository {

    b_2 refresh();

    /**
     * Status changes and dismissals take only the id. save is the only method that takes a full
     * DraleTor.
     */
    b_2 dismiss(long draleTorId);

    b_2 save(DraleTor draleTor);

    /**
     * Pick Me Ups are read per device role, but devices and notifications are not filtered by
     * role.
     */
    u2.d.h<List<DraleTor>> getPickMeUps(DraleTorDeviceRole role);

    b_2 updateStatus(long draleTorId, DraleTorStatus status);

    u2.d.h<List<Device>> getDevices();

    u2.d.h<List<DraleTorNotification>> getNotifications();
}
