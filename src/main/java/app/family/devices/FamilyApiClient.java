package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.command.DeviceCommand;
import com.dallenia.safepath.family.core.data.model.command.MessageCommand;

import java.util.List;

/**
 * The family's devices as the history, alarm, quest and helper code read them: look-ups by udid
 * and by profile, and patches. DeviceRepository extends it, so any device repository serves
 * where one is asked for.
 */
public interface FamilyApiClient {

    Device findDeviceByUdid(String udid);

    Device get();

    List<Device> getAll();

    List<Device> getDevicesByProfile(Long profileId);

    io.reactivex.Maybe<Device> patchDevice(String udid, s2.j.l.c<Boolean, String> patch);

    io.reactivex.Completable sendDeviceCommand(String udid, DeviceCommand deviceCommand);

    /**
     * Sends a message whose payload was uploaded to messageUrl to its receiving device, as the
     * same message command a text message is sent with; answers the sent message.
     */
    default io.reactivex.Single<Message> sendMessage(Message message, String messageUrl) {
        message.setPayload(messageUrl);
        return sendDeviceCommand(message.getTo(), MessageCommand.Companion.create(message)).andThen(io.reactivex.Single.just(message));
    }

    /** The cached device with this udid, or null. */
    default Device getDevice(String udid) {
        return findDeviceByUdid(udid);
    }

    /** The cached device with this udid, or null; Kotlin callers write deviceService[udid]. */
    default Device get(String udid) {
        return findDeviceByUdid(udid);
    }

    default List<Device> getDevicesForProfile(Long profileId) {
        return getDevicesByProfile(profileId);
    }

    default List<Device> getProfileDevices(Long profileId) {
        return getDevicesByProfile(profileId);
    }

    default io.reactivex.Maybe<Device> patch(String udid, s2.j.l.c<Boolean, String> patch) {
        return patchDevice(udid, patch);
    }
}
