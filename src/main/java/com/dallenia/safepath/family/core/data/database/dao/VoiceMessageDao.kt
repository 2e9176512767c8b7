package com.dallenia.safepath.family.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dallenia.safepath.family.core.data.model.VoiceMessage
import com.dallenia.safepath.family.core.data.model.VoiceMessageUpload
import u2.d.b_2
import u2.d.h
import u2.d.l
import u2.d.w

@Dao
interface VoiceMessageDao : BaseDao<VoiceMessage> {

    @Query("SELECT * FROM VoiceMessage WHERE id = :id ")
    fun getById(id: Long): h<VoiceMessage>

    /**
     * fileName is not unique, so several rows may come back.
     */
    @Query("SELECT * FROM VoiceMessage WHERE fileName = :fileName ")
    fun getMessage(fileName: String): h<List<VoiceMessage>>

    @Query("DELETE FROM VoiceMessage WHERE id = :id")
    fun deleteById(id: Long): b_2

    @Query("DELETE FROM VoiceMessage")
    fun deleteAll(): b_2

    /**
     * With IGNORE, a clashing insert returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(voiceMessage: VoiceMessage): w<Long>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(voiceMessageUpload: VoiceMessageUpload): b_2

    /**
     * Touches every row with that fileName; the result is how many changed.
     */
    @Query("UPDATE VoiceMessage SET url = :url, uploaded = :uploaded WHERE fileName = :fileName")
    fun updateMessageByFileName(fileName: String, url: String, uploaded: Boolean): l<Int>

    /**
     * Matches by url, so rows still without an uploaded url are not reached.
     */
    @Query("UPDATE VoiceMessage SET fileName = :fileName, uploaded = :uploaded, length = :length WHERE url = :url")
    fun updateMessageByUrl(url: String, fileName: String, uploaded: Boolean, length: Int): l<Int>
}
