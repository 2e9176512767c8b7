/*
 * Room database that stores Profile rows and hands out one shared instance per process.
 * getInstance builds the instance lazily from the application context with double-checked locking.
 * Room's generated subclass implements the DAO accessors.
 */
package com.telleria.circlehome.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telleria.circlehome.model.Profile

@Database(
    /* Profile */
    entities = [(Profile::class)],
    version = 1,
    exportSchema = false
)
abstract class CircleDatabase: RoomDatabase() {

    abstract fun profileDao(): ProfileDao
    /* Categories */

    abstract fun categoryDao(): CategoryDao



    companion object {

        @Volatile
        private var instance: CircleDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): CircleDatabase? {
            if (instance == null) {
                synchronized(CircleDatabase::class) {
                    // Re-check under the lock so concurrent callers don't build a second database
                    if (instance == null)
                        // The application context is used so that the long-lived singleton never
                        // holds on to an Activity.
                        instance = Room.databaseBuilder(
                                context.applicationContext,
                                CircleDatabase::class.java,
                                "circleroom.db"
                        ).build()
                }
            }
            return instance
        }
    }
}
