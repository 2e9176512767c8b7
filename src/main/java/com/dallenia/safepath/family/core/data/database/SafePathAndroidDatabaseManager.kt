/*
 * Clears whole tables through the database's DAOs, running each delete on the IO scheduler and
 * only logging when it completes.
 */
package com.dallenia.safepath.family.core.data.database

import io.reactivex.schedulers.Schedulers

class SafePathAndroidDatabaseManager(val database: SafePathAndroidDatabase) {

    fun deleteMessages() {
        // subscribeOn moves Room's query off the calling thread, so this method returns before the
        // rows are actually gone.
        database.messagesDao().deleteMessages().subscribeOn(Schedulers.io()).subscribe(DeleteMessagesTask)
    }

    fun deleteVoiceMessages() {
        database.voiceMessageDao().deleteAll().subscribeOn(Schedulers.io()).subscribe(DeleteVoiceMessagesTask)
    }
}
