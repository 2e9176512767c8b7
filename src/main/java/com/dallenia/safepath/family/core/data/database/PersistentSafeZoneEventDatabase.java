package com.dallenia.safepath.family.core.data.database;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The database that holds the safe zone events waiting to be sent (table PersistentSafeZoneEvent).
 */
@Database(name = "PersistentSafeZoneEventDatabase", version = 1)
public final class PersistentSafeZoneEventDatabase {
}
