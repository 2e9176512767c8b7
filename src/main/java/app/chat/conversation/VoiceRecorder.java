package app.chat.conversation;

import android.media.MediaRecorder;

import app.core.TokenHolder;
import app.di.context.VoiceMessageFileHelper;
import app.family.devices.DeviceRepository;
import app.family.devices.MessageRepository;
import app.family.repository.impl.VoiceMessageRepository;

import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

/**
 * Holds the repositories used by the chat screen and the state of the current recording: the
 * MediaRecorder and the paths of its file.
 */
public class VoiceRecorder {

    public MediaRecorder recorder;
    public String recordingPath;
    public String outputPath;

    public final DeviceRepository deviceRepository;
    public final MessageRepository messageRepository;
    public final VoiceMessageRepository contactRepository;
    public final VoiceMessageFileHelper fileManager;
    public final TokenHolder sessionStore;
    public final String accountId;

    public VoiceRecorder(DeviceRepository deviceRepository, MessageRepository messageRepository, VoiceMessageRepository contactRepository, VoiceMessageFileHelper fileManager, TokenHolder sessionStore, String accountId) {
        this.deviceRepository = deviceRepository;
        this.messageRepository = messageRepository;
        this.contactRepository = contactRepository;
        this.fileManager = fileManager;
        this.sessionStore = sessionStore;
        this.accountId = accountId;
    }

    /**
     * @param deviceUdid the udid of the device
     * @return the max message length of the device
     */
    public int getMaxMessageLength(String deviceUdid) {
        // Assumes the device's data holds a WearableSubDevice; any other device type throws
        // ClassCastException.
        return ((WearableSubDevice) deviceRepository.findDeviceByUdid(deviceUdid).getData(SingleDeviceData.class).getDevice()).getMaxLengthOfMessage();
    }

    /**
     * @param deviceUdid the udid of the device
     * @return the max voice message length of the device
     */
    public int getMaxVoiceMessageLength2(String deviceUdid) {
        // Same cast and the same ClassCastException for other device types as getMaxMessageLength.
        return ((WearableSubDevice) deviceRepository.findDeviceByUdid(deviceUdid).getData(SingleDeviceData.class).getDevice()).getMaxVoiceMessageLength();
    }

    /**
     * @param deviceUdid the udid of the device
     * @return the name of the device
     */
    public String getContactName(String deviceUdid) {
        return deviceRepository.findDeviceByUdid(deviceUdid).getName();
    }

    /**
     * stops the user's voice message that is currently recording
     *
     * @param delete true to delete it otherwise false
     * @return path to the recorded voice message, or null if it was deleted
     */
    public String stopRecording(boolean delete) {

        timber.log.Timber.d("stopRecordingVoiceMessage(" + delete + ")");

        // With no active recorder this block is skipped and only the delete step can run.
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid data was recorded, for
                // example when it is stopped right after starting. It is suppressed so release
                // still runs.
                recorder.stop();
            } catch (RuntimeException stopException) {
                timber.log.Timber.e(stopException, "Suppressed exception");
            } finally {
                recorder.release();
                // Nulled so a second call doesn't stop or release it again.
                recorder = null;
            }
        }

        if (delete) {
            // Deletes by recordingPath, while the path returned when the file is kept is
            // outputPath.
            boolean deleted = fileManager.deleteFile(recordingPath);
            timber.log.Timber.w("recording:%s|deleted:%s", recordingPath, deleted);
            recordingPath = null;
            outputPath = null;

            return null;
        }

        // Both paths stay set when the recording is kept.
        return outputPath;
    }

    public enum ValidationResult {
        VALIDATION_OK, CONTACT_NOT_ADDED_ERROR, MESSAGE_TOO_LONG
    }
}
