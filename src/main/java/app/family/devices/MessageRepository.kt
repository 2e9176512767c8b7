/*
 * Declares per-device message storage, mostly through RxJava types: Flowable for ongoing reads,
 * Single for one-off fetches, Completable for writes.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.PayloadType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

public interface MessageRepository {

    /**
     * Unlike fetchMessages, returns a Flowable that can emit more than one list.
     */
    fun getMessages(deviceId: String): Flowable<List<Message>>

    fun fetchMessages(deviceId: String, payloadType: PayloadType): Single<List<Message>>

    fun saveMessage2(message: Message): Completable

    fun sendMessage2(deviceId: String, payloadType: PayloadType, content: String): Completable

    fun markRead(deviceId: String): Completable

    fun notifyDevices(devices: List<Device>): Completable

    fun deleteMessages(deviceId: String): Completable

    /**
     * The only synchronous member, returning a plain Boolean without any Rx wrapper.
     */
    fun hasMessage(deviceId: String): Boolean
}
