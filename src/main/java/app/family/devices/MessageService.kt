/*
 * Keeps the local store of conversations between the owner device and remote peers, together with
 * the voice payloads that messages point to. Each conversation is keyed by an id built from
 * deviceOwnerUdid and the peer id, so reading, marking read and deleting all derive that id first.
 * Saving a message always trims the conversation first: the stored count and the peer's
 * maxNumberOfMessages give a number of oldest rows to delete, and the payload ids of those rows go
 * to PayloadDeleteTask. Deleting a conversation, and pruning conversations whose peer is not in a
 * given device list, use the same payload removal path.
 */
package app.family.devices

import android.text.TextUtils
import app.di.context.VoiceMessageFileHelper
import app.family.repository.impl.VoiceMessageRepository
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.PayloadType
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.VoiceMessage
import com.dallenia.safepath.family.core.data.model.WearableSubDevice
import com.dallenia.safepath.family.core.data.model.command.MessageCommand
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MessageService(
    private val messagesRepository: app.family.repository.impl.MessageRepository,
    val voiceMessagesRepository: VoiceMessageRepository,
    private val voiceMessageFileManager: VoiceMessageFileHelper,
    private val clientConfigurationService: AppSettings,
    private val deviceService: DeviceRepository,
    private val deviceOwnerUdid: String
) : MessageRepository {

    companion object {
        /**
         * Builds a payload id to type map from a batch of messages, for removing the linked
         * payload records.
         */
        private fun List<Message>.toPayloadTypeMap(): Map<Long, PayloadType> {
            // Messages without a payloadDataId are skipped. If two messages share an id, toMap
            // keeps the last one.
            return mapNotNull { message -> message.payloadDataId?.let { it to message.type } }
                .toMap()
        }
    }

    private fun removePayloadRepository(payloadMap: Map<Long, PayloadType>): Completable {
        Timber.d("removeMessagePayloadRepository($payloadMap)")
        // An empty map completes at once, so callers can pass the result of any trim or delete
        // without checking it first.
        return if (payloadMap.isEmpty()) {
            Timber.d("Payload Map is empty. Completing..")
            Completable.complete()
        } else {
            Timber.d("payloadMap entries: ${payloadMap.entries}")
            // Deferred, so PayloadDeleteTask is only built when the Completable is subscribed.
            Completable.defer(PayloadDeleteTask<Any>(this, payloadMap))
        }
    }

    override fun hasMessage(remotePeerId: String): Boolean {
        // An unknown udid counts as having no messages.
        val device = deviceService.findDeviceByUdid(remotePeerId) ?: return false
        // The cast requires the device data to hold a WearableSubDevice. The result is true only
        // when one of its contacts has the owner udid as externalId.
        val contacts = (device.getData(SingleDeviceData::class.java).device as WearableSubDevice)
            .contacts.values
        return contacts.map { it.externalId }.contains(deviceOwnerUdid)
    }

    override fun fetchMessages(remotePeerId: String, payloadType: PayloadType): Single<List<Message>> {
        val conversationId = Message.buildConversationId(deviceOwnerUdid, remotePeerId)
        // The type is matched by its enum name, so only unread messages of that payload type are
        // returned.
        return messagesRepository.messageDao.getUnreadMessages(conversationId, payloadType.name)
    }

    override fun getMessages(remotePeerId: String): Flowable<List<Message>> {
        val conversationId = Message.buildConversationId(deviceOwnerUdid, remotePeerId)
        return messagesRepository.getConversationMessages(conversationId)
    }

    override fun markRead(remotePeerId: String): Completable {
        val conversationId = Message.buildConversationId(deviceOwnerUdid, remotePeerId)
        return messagesRepository.messageDao.markAllMessagesAsRead(conversationId)
    }

    override fun saveMessage2(message: Message): Completable {
        Timber.d("saveMessage($message)")
        // Rejects the message before any trimming or writing, because both depend on the
        // conversation id.
        if (TextUtils.isEmpty(message.conversationId)) {
            return Completable.error(IllegalStateException("message.conversationId not set"))
        }
        // The trim is deferred so the device lookup runs on subscription, and a missing device
        // becomes an error of the Completable. The limit is read from the sender's device, which
        // is the remote peer for an incoming message.
        return Completable.defer { trimConversationHistory(message.conversationId, getMaxNumberOfMessages2(message.from)) }
           .concatWith(Completable
              .create { emitter ->
                  if (message.type == PayloadType.Voice) {
                      // For an incoming voice message, the payload is stored as the second
                      // VoiceMessage argument. The blocking save yields the id that links the
                      // message to its voice record before the message itself is written.
                      val voiceMessage = VoiceMessage("", message.payload, true, false)
                      val voiceItem = voiceMessagesRepository.update(voiceMessage).blockingGet()
                      message.payloadDataId = voiceItem.id
                  }
                  Timber.d("Create message ${message.payload}")
                  // The emitter completes or fails only after the repository update does, so the
                  // concatenated Completable waits for the write.
                  messagesRepository
                     .update(message)
                     .subscribe({
                         emitter.onComplete()
                     }, {
                         emitter.onError(it)
                     })
              })
    }

    override fun sendMessage2(payload: String, payloadType: PayloadType, remotePeerId: String): Completable {
        Timber.d("sendMessage($payload, $payloadType, $remotePeerId)")
        // Voice messages are only stored locally. Text messages are first sent to the peer as a
        // MessageCommand and are stored only after that send completes.
        return when (payloadType) {
            PayloadType.Voice -> {
                // For voice, the payload is a local file path, and the audio length is read from
                // that file before the record is saved.
                val voiceItemFilePath = payload
                val voiceItemLength = voiceMessageFileManager.getAudioLength(voiceItemFilePath)
                val voiceItem = VoiceMessage(voiceItemFilePath, "", false, true, voiceItemLength)

                voiceMessagesRepository.update(voiceItem)
                   .flatMapCompletable {
                       Timber.d("voice item: ${it.id}")
                       Timber.d("Save message to db")

                       val conversationId = Message.buildConversationId(deviceOwnerUdid, remotePeerId)
                       val message = Message()
                       message.setConversationId(conversationId)
                       message.setCreatedAt(Date())
                       message.setFrom(deviceOwnerUdid)
                       message.setTo(remotePeerId)
                       // The message payload becomes the saved record's fileName, not the path
                       // passed in, and payloadDataId links the two.
                       message.setPayload(it.fileName)
                       message.setType(payloadType)
                       message.setSeen(true)
                       message.setPayloadDataId(it.id)
                       // The trim and save get two seconds. When that runs out, the Completable
                       // fails with a TimeoutException even though the voice record has already
                       // been saved.
                       return@flatMapCompletable Completable.defer { saveSentMessage(message) }
                          .timeout(2, TimeUnit.SECONDS)
                   }
                   .andThen(Completable.fromAction { Timber.d("Created message") })
            }
            PayloadType.Text -> {
                val conversationId = Message.buildConversationId(deviceOwnerUdid, remotePeerId)
                val message = Message()
                message.setConversationId(conversationId)
                message.setCreatedAt(Date())
                message.setFrom(deviceOwnerUdid)
                message.setTo(remotePeerId)
                message.setPayload(payload)
                message.setType(payloadType)
                // Outgoing messages are marked as seen, so they never count as unread in
                // fetchMessages.
                message.setSeen(true)

                val command = MessageCommand.create(message)
                deviceService.sendDeviceCommand(remotePeerId, command)
                   .andThen(Completable
                      .defer { saveSentMessage(message) }
                      .timeout(2, TimeUnit.SECONDS))
            }
        }
    }

    override fun deleteMessages(remotePeerId: String): Completable {
        Timber.d("clearConversationHistoryFor($remotePeerId)")
        val conversationId = Message.buildConversationId(deviceOwnerUdid, remotePeerId)

        return messagesRepository
           .getConversationMessages(conversationId)
           .firstElement()
           .map { messages ->
               messages.toPayloadTypeMap()
           }
           .flatMapCompletable {
               Timber.d("payloadMap $it")
               removePayloadRepository(it)
           }
           .andThen(
              messagesRepository.messageDao.removeMessagesByConversationId(conversationId)
                 .map(RemovedCountMapper())
                 .ignoreElement()
           )
    }

    override fun notifyDevices(devices: List<Device>): Completable {
        Timber.d("removeConversationForNonExistingDevices($devices)")
        // Any conversation whose peer id is not among these udids is deleted.
        val deviceIds: MutableList<String> = ArrayList()
        for (device in devices) {
            deviceIds.add(device.udid)
        }

        return messagesRepository.messageDao
           .getDistinctConversationIds()
           .flatMap(ConversationPeerIdMapper())
           .flattenAsObservable(IdentityListMapper())
           .flatMap { remotePeerId ->
               if (!deviceIds.contains(remotePeerId)) {
                   Timber.d("Removing conversation for $remotePeerId...")
                   deleteMessages(remotePeerId).toObservable<Any>()
               } else {
                   Timber.d("Keeping conversation for id $remotePeerId")
                   Observable.empty<Any>()
               }
           }
           .toList()
           .ignoreElement()
    }

    /**
     * The limit comes from the recipient's device. getMaxNumberOfMessages2 is called eagerly here,
     * so an unknown udid throws at call time unless the caller defers the call, as sendMessage2
     * does.
     */
    fun saveSentMessage(message: Message): Completable {
        return trimConversationHistory(message.conversationId, getMaxNumberOfMessages2(message.to))
           .concatWith(
              Completable.create { emitter ->
                  messagesRepository.update(message)
                     .subscribe(
                        { m: Message? ->
                             Timber.d("new message created")
                             emitter.onComplete() },
                        { error ->
                             Timber.d("error when creating new message")
                             emitter.onError(error) })
              }
           )
    }

    private fun trimConversationHistory(conversationId: String, maxNumberOfMessages: Int): Completable {
        return messagesRepository.messageDao
           .getMessagesCount(conversationId)
           .toMaybe().switchIfEmpty(Single.just(0))
           .map(OverflowCountMapper(maxNumberOfMessages))
           .map { removeFromHistoryCount ->
               Timber.d("removeFromHistoryCount : $removeFromHistoryCount")
               if (removeFromHistoryCount > 0) {
                   // Fetches exactly the overflow number of oldest messages, blocking inside the
                   // map.
                   return@map messagesRepository.messageDao
                      .getOldestMessages(removeFromHistoryCount, conversationId)
                      .blockingGet()
               }
               return@map emptyList<Message>()
           }.flatMap { messages: List<Message> ->
               Timber.d("Messages to remove: $messages")
               if (messages.isEmpty()) {
                   return@flatMap Single.just<Map<Long, PayloadType>>(emptyMap())
               }
               val payloadMap: Map<Long, PayloadType> = messages.toPayloadTypeMap()
               // The deletion count falls back to -1 if the result is empty. Payloads are removed
               // only when at least one row was actually deleted, otherwise an empty map is passed
               // on and nothing is removed.
               val removedCount = messagesRepository.messageDao.deleteOldestMessages(messages.size, conversationId).toMaybe().defaultIfEmpty(-1).blockingGet()
               if (removedCount > 0) {
                   Timber.d("Removed $removedCount from message repository")
                   return@flatMap Single.just(payloadMap)
               } else {
                   return@flatMap Single.just<Map<Long, PayloadType>>(LinkedHashMap())
               }
           }.flatMapCompletable { payloadDataMap: Map<Long, PayloadType> ->
               Timber.d("payloadMap $payloadDataMap")
               removePayloadRepository(payloadDataMap)
           }
    }

    private fun getMaxNumberOfMessages2(remoteUdid: String): Int {
        // An unknown udid throws IllegalStateException. Inside defer or a stream operator, this
        // turns into an error signal.
        val deviceData = (deviceService.findDeviceByUdid(remoteUdid)
            ?: throw IllegalStateException("device $remoteUdid not found")).getData(SingleDeviceData::class.java)
        // Like hasMessage, this requires the device data to hold a WearableSubDevice.
        return (deviceData.device as WearableSubDevice).maxNumberOfMessages
    }
}

private class RemovedCountMapper : Function<Int, Unit> {
    /**
     * Only logs the count. The Unit result is discarded by ignoreElement in deleteMessages.
     */
    override fun apply(removedCount: Int) {
        Timber.d("Removed $removedCount")
    }
}

private class ConversationPeerIdMapper : Function<List<String>, Single<List<String>>> {
    override fun apply(conversationIds: List<String>): Single<List<String>> {
        val conversationRemotePeerIdsList = ArrayList<String>()
        Timber.d("Conversation Ids $conversationIds")
        for (cId in conversationIds) {
            // A conversation id that gives an empty peer id is left out, so such conversations are
            // never pruned by notifyDevices.
            val remotePeerId = Message.getRemotePeerIdFromConversationId(cId)
            if (!TextUtils.isEmpty(remotePeerId)) {
                conversationRemotePeerIdsList.add(remotePeerId)
            }
        }
        Timber.d("conversationRemotePeerIds list: $conversationRemotePeerIdsList")

        return Single.just(conversationRemotePeerIdsList)
    }
}

private class IdentityListMapper : Function<List<String>, List<String>> {
    /**
     * Returns the list unchanged, for flattenAsObservable to emit each element.
     */
    override fun apply(strings: List<String>): List<String> {
        return strings
    }
}

// Number of oldest messages to drop so the conversation stays below the limit.
private class OverflowCountMapper(private val maxNumberOfMessages: Int) : Function<Int, Int> {
    /**
     * Runs before a new message is written, so it frees room for that message as well.
     */
    override fun apply(count: Int): Int {
        Timber.d("messages count $count")
        val overflow = count - maxNumberOfMessages
        Timber.d("messages overflow $overflow")
        // With a limit of 50, a count of 50 gives 1 to delete, leaving 49 before the new message
        // brings it back to 50. A count of 52 gives 3 to delete, and a count of 40 gives 0.
        return if (overflow >= 0) overflow + 1 else 0
    }
}
