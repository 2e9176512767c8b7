/*
 * Stores and reads chat messages through MessageDao, wrapping each DAO call in an Rx type. Writes
 * go through insert, either as update, which then re-emits the entity, or as save with a url,
 * which rewrites the payload first.
 */
package app.family.repository.impl

import com.dallenia.safepath.family.core.data.database.dao.MessageDao
import com.dallenia.safepath.family.core.data.model.Message
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

class MessageRepository(val messageDao: MessageDao) : Repository<Message> {
    fun getConversationMessages(conversationId: String): Flowable<List<Message>> {
        // List equality, and so Message equality, decides what gets dropped, so observers are not
        // notified when a table change leaves this conversation's messages unchanged.
        return messageDao.getMessages(conversationId).distinctUntilChanged()
    }

    override fun update(entity: Message): Maybe<Message> {
        // The same entity instance is emitted only after the insert completes; if the insert
        // fails, the Maybe errors instead.
        return messageDao.insert(entity).andThen(
            Maybe.just(
                entity
            )
        )
    }

    /** The message that carries the given payload record (its payloadDataId). */
    fun getMessageByPayload(payloadDataId: Long): Single<Message> {
        return messageDao.getByPayloadId(payloadDataId)
    }

    /** Stores a sent message with its payload pointing at the uploaded file's url. */
    fun save(message: Message, url: String): Completable {
        // This mutates the caller's object, which keeps the new payload even if the insert later
        // fails.
        message.setPayload(url)
        return messageDao.insert(message)
    }

    override fun save(entity: Message): Maybe<Message> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun delete(entity: Message): Completable {
        return messageDao.delete(entity)
    }

    override fun get(id: Any?): Flowable<Message> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun getAll(): Flowable<List<Message>> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun clearAll(): Completable {
        throw UnsupportedOperationException("Not implemented")
    }
}
