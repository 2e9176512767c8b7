/*
 * Room DAO for chat messages keyed by conversation_id. It supports observing a conversation,
 * reading and trimming its oldest rows, tracking unread state, and clearing the table. The
 * Flowable queries re-emit whenever the Message table changes. The Single and Completable ones run
 * once per subscription.
 */
package com.dallenia.safepath.family.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.dallenia.safepath.family.core.data.model.Message
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface MessageDao : BaseDao<Message> {
    /**
     * Newest first; id DESC orders messages that share the same createdAt.
     */
    @Query("SELECT * FROM Message WHERE conversation_id = :conversationId ORDER BY createdAt DESC, id DESC")
    fun getMessages(conversationId: String): Flowable<List<Message>>

    /**
     * Selects the same rows as the subquery in deleteOldestMessages, so these are the rows that
     * call removes, apart from ties on createdAt.
     */
    @Query("SELECT * FROM Message WHERE conversation_id = :conversationId ORDER BY createdAt LIMIT :count")
    fun getOldestMessages(count: Int, conversationId: String): Single<List<Message>>

    /**
     * Leaves out the current user's own messages; `from` is quoted because it is an SQL keyword.
     */
    @Query("SELECT * FROM Message WHERE seen = 0 AND conversation_id=:conversationId AND `from` != :currentUser")
    fun getUnreadMessages(conversationId: String, currentUser: String): Single<List<Message>>

    /**
     * As a Single of one entity, it errors with EmptyResultSetException when no row has this
     * payload id.
     */
    @Query("SELECT * FROM Message WHERE payload_data_id = :payloadId")
    fun getByPayloadId(payloadId: Long): Single<Message>

    @Query("SELECT COUNT(*) FROM Message WHERE conversation_id = :conversationId")
    fun getMessagesCount(conversationId: String): Single<Int>

    /**
     * The subquery picks the rows because SQLite's DELETE does not take ORDER BY or LIMIT by
     * default; it emits the count removed, so count 20 with 15 rows emits 15.
     */
    @Query("DELETE FROM Message WHERE id IN (SELECT id FROM Message WHERE conversation_id = :conversationId ORDER BY createdAt LIMIT :count)")
    fun deleteOldestMessages(count: Int, conversationId: String): Single<Int>

    /**
     * Marks every row in the conversation as seen, including the current user's own.
     */
    @Query("UPDATE Message SET seen=1 WHERE conversation_id = :conversationId")
    fun markAllMessagesAsRead(conversationId: String): Completable

    @Query("DELETE FROM Message WHERE conversation_id = :conversationId")
    fun removeMessagesByConversationId(conversationId: String): Single<Int>

    @Query("DELETE FROM Message")
    fun deleteMessages(): Completable

    @Query("SELECT DISTINCT conversation_id FROM Message")
    fun getDistinctConversationIds(): Single<List<String>>

    /**
     * Unlike getUnreadMessages, this skips 'service' messages but does not leave out the current
     * user's own; SQLite column names are case-insensitive, so TYPE is the type column.
     */
    @Query("SELECT COUNT(*) FROM Message WHERE conversation_id=:conversationId AND seen = 0 AND TYPE <> 'service'")
    fun getUnreadMessagesCount(conversationId: String): Flowable<Int>
}
