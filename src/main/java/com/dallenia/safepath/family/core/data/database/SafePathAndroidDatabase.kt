/*
 * Declares the Room database holding the Message, VoiceMessage and Trip tables at schema version
 * 6, and hands out one DAO per table. Two converter classes let Room store column types that
 * SQLite lacks. The companion keeps one Migration per version step from 1 to 6. Room chains these
 * in order to bring an older on-device file up to 6, but only the ones passed to the database
 * builder take effect.
 */
package com.dallenia.safepath.family.core.data.database

import androidx.room.Database
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dallenia.safepath.family.core.data.database.converter.Converters
import com.dallenia.safepath.family.core.data.database.converter.TripConverters
import com.dallenia.safepath.family.core.data.database.dao.MessageDao
import com.dallenia.safepath.family.core.data.database.dao.TripDao
import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.VoiceMessage
import com.dallenia.safepath.family.core.data.model.notification.Trip

/**
 * Raising this version needs a Migration ending at the new number, or opening an older file fails
 * unless a destructive fallback is configured.
 */
@Database(entities = [(Message::class), (VoiceMessage::class), (Trip::class)], version = 6)
@TypeConverters(value = [(Converters::class), (TripConverters::class)])
abstract class SafePathAndroidDatabase : s2.x.h() {
    companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `payload` TEXT, `from` TEXT, `to` TEXT, `createdAt` INTEGER, `conversation_id` TEXT)"
                )
            }
        }
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The default of 1 marks rows that existed before the upgrade as seen, so they
                // never count as unread; NOT NULL needs that default to fill existing rows.
                database.execSQL("ALTER TABLE Message ADD COLUMN seen INTEGER DEFAULT 1 NOT NULL")
            }
        }
        val Migration_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room checks the migrated table against the VoiceMessage entity after migrating,
                // so these columns and constraints must match exactly.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `VoiceMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `url` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `length` INTEGER NOT NULL)"
                )
            }
        }
        val Migration_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable, so older rows get NULL and getByPayloadId never matches
                // them.
                database.execSQL("ALTER TABLE Message ADD COLUMN payload_data_id INTEGER")
            }
        }

        val Migration_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing trips get NULL here, which occupantTypeFromString turns back into a
                // null OccupantType.
                database.execSQL("ALTER TABLE Trip ADD COLUMN occupantType TEXT")
            }
        }

        /**
         * Changing this name opens a new, empty database file instead of migrating the existing
         * one.
         */
        const val DATABASE_NAME = "sp-android-db"
    }

    abstract fun messagesDao(): MessageDao
    abstract fun voiceMessageDao(): VoiceMessageDao
    abstract fun tripDao(): TripDao
}
