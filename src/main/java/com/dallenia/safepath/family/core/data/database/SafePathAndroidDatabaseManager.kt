package com.dallenia.safepath.family.core.data.database

import u2.d.k0.a

/**
 * Both calls clear whole tables, across every conversation, not one.
 */
class SafePathAndroidDatabaseManager(val database: SafePathAndroidDatabase) {

    fun deleteMessages() {
        database.messagesDao().deleteMessages().y(a.c).subscribe(DeleteMessagesTask)
    }

    fun deleteVoiceMessages() {
        database.voiceMessageDao().deleteAll().y(a.c).subscribe(DeleteVoiceMessagesTask)
    }
}
