package app.family.devices

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.PayloadType
import u2.d.b_2
import u2.d.h
import u2.d.w

public interface MessageRepository {

    fun getMessages(deviceId: String): h<List<Message>>

    /**
     * Unlike getMessages, this filters by payload type and returns a different result type.
     */
    fun fetchMessages(deviceId: String, payloadType: PayloadType): w<List<Message>>

    fun saveMessage2(message: Message): b_2

    fun sendMessage2(deviceId: String, payloadType: PayloadType, content: String): b_2

    fun markRead(deviceId: String): b_2

    fun notifyDevices(devices: List<Device>): b_2

    fun deleteMessages(deviceId: String): b_2

    /**
     * The only member that answers directly rather than through a wrapped result.
     */
    fun hasMessage(deviceId: String): Boolean
}
