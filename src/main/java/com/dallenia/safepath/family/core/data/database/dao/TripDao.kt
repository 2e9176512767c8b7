/*
 * Room DAO for Trip rows that adds a single full-table read to the inherited insert, update and
 * delete.
 */
package com.dallenia.safepath.family.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.dallenia.safepath.family.core.data.model.notification.Trip
import io.reactivex.Single

@Dao
interface TripDao : BaseDao<Trip> {
    /**
     * Emits once with an empty list when there are no trips and does not watch for later changes.
     */
    @Query("SELECT * FROM Trip")
    fun getAll(): Single<List<Trip>>
}
