package com.dallenia.safepath.family.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.dallenia.safepath.family.core.data.model.Message
import u2.d.b_2
import u2.d.h
import u2.d.w

@Dao
interface MessageDao : BaseDao<Message> {
    /**
     * Newest first; id breaks ties between messages sharing a createdAt.
     */
    @Query("SELECT * FROM Message WHERE conversation_id = :conversationId ORDER BY createdAt DESC, id DESC")
    fun getMessages(conversationId: String): h<List<Message>>

    /**
     * SQLite sorts NULL createdAt first, so such rows count as oldest.
     */
    @Query("SELECT * FROM Message WHERE conversation_id = :conversationId ORDER BY createdAt LIMIT :count")
    fun getOldestMessages(count: Int, conversationId: String): w<List<Message>>

    /**
     * Messages sent by the current user never count as unread.
     */
    @Query("SELECT * FROM Message WHERE seen = 0 AND conversation_id=:conversationId AND `from` != :currentUser")
    fun getUnreadMessages(conversationId: String, currentUser: String): w<List<Message>>

    @Query("SELECT * FROM Message WHERE payload_data_id = :payloadId")
    fun getByPayloadId(payloadId: Long): w<Message>

    @Query("SELECT COUNT(*) FROM Message WHERE conversation_id = :conversationId")
    fun getMessagesCount(conversationId: String): w<Int>

    /**
     * Subquery is needed because plain SQLite DELETE takes no ORDER BY or LIMIT; with 105 rows and
     * count 5, the 100 newest stay.
     */
    @Query("DELETE FROM Message WHERE id IN (SELECT id FROM Message WHERE conversation_id = :conversationId ORDER BY createdAt LIMIT :count)")
    fun deleteOldestMessages(count: Int, conversationId: String): w<Int>

    /**
     * Marks every message in the conversation, whoever sent it.
     */
    @Query("UPDATE Message SET seen=1 WHERE conversation_id = :conversationId")
    fun markAllMessagesAsRead(conversationId: String): b_2

    @Query("DELETE FROM Message WHERE conversation_id = :conversationId")
    fun removeMessagesByConversationId(conversationId: String): w<Int>

    @Query("DELETE FROM Message")
    fun deleteMessages(): b_2

    @Query("SELECT DISTINCT conversation_id FROM Message")
    fun getDistinctConversationIds(): w<List<String>>

    /**
     * Skips 'service' messages but, unlike getUnreadMessages, does not filter by sender.
     */
    @Query("SELECT COUNT(*) FROM Message WHERE conversation_id=:conversationId AND seen = 0 AND TYPE <> 'service'")
    fun getUnreadMessagesCount(conversationId: String): h<Int>
}
