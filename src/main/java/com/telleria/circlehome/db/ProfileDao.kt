package com.telleria.circlehome.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telleria.circlehome.model.Profile

/** The profiles stored on the phone, keyed by pid. */
@Dao
interface ProfileDao {
    @Query("SELECT * FROM Profile WHERE pid = :pid")
    fun readProfile(pid: String): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProfile(profile: Profile)
}
