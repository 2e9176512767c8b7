/*
 * Generic Room DAO base that gives every entity DAO insert, update and delete for any number of
 * rows, each as a Completable that runs when subscribed.
 */
package com.dallenia.safepath.family.core.data.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import io.reactivex.Completable

interface BaseDao<T> {
    /**
     * IGNORE silently skips a row whose primary key or unique value already exists instead of
     * replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg model: T): Completable

    /**
     * Rows are matched by primary key; models with no matching row change nothing.
     */
    @Update
    fun update(vararg model: T): Completable

    @Delete
    fun delete(vararg model: T): Completable
}
