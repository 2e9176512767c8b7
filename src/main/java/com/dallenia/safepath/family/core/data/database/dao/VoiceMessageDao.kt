/*
 * Room DAO for voice message rows. Rows can be looked up and changed by id, file name or url. An
 * insert overload returns the new row id, and partial updates take a VoiceMessageUpload. These sit
 * beside the vararg writes inherited from BaseDao.
 */
package com.dallenia.safepath.family.core.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dallenia.safepath.family.core.data.model.VoiceMessage
import com.dallenia.safepath.family.core.data.model.VoiceMessageUpload
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface VoiceMessageDao : BaseDao<VoiceMessage> {

    /**
     * A Flowable of a single entity emits nothing while no row has this id, and emits again when
     * the table changes.
     */
    @Query("SELECT * FROM VoiceMessage WHERE id = :id ")
    fun getById(id: Long): Flowable<VoiceMessage>

    /**
     * Returns a list because fileName is not unique in the table.
     */
    @Query("SELECT * FROM VoiceMessage WHERE fileName = :fileName ")
    fun getMessage(fileName: String): Flowable<List<VoiceMessage>>

    @Query("DELETE FROM VoiceMessage WHERE id = :id")
    fun deleteById(id: Long): Completable

    @Query("DELETE FROM VoiceMessage")
    fun deleteAll(): Completable

    /**
     * Emits the new row id; with IGNORE, a conflicting insert emits -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(voiceMessage: VoiceMessage): Single<Long>

    /**
     * Chosen over BaseDao.update by parameter type; IGNORE skips a row whose update would break a
     * constraint.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(voiceMessageUpload: VoiceMessageUpload): Completable

    /**
     * Updates every row with this file name and emits how many changed, which is 0 when none
     * match.
     */
    @Query("UPDATE VoiceMessage SET url = :url, uploaded = :uploaded WHERE fileName = :fileName")
    fun updateMessageByFileName(fileName: String, url: String, uploaded: Boolean): Maybe<Int>

    /**
     * Keyed by url, so every row sharing it gets the new fileName, uploaded flag and length.
     */
    @Query("UPDATE VoiceMessage SET fileName = :fileName, uploaded = :uploaded, length = :length WHERE url = :url")
    fun updateMessageByUrl(url: String, fileName: String, uploaded: Boolean, length: Int): Maybe<Int>
}
