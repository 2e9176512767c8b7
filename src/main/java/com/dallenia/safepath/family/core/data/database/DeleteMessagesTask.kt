/*
 * RxJava completion action that only writes a debug log line once the message delete finishes.
 */
package com.dallenia.safepath.family.core.data.database

import io.reactivex.functions.Action

object DeleteMessagesTask : Action {
    override fun run() {
        timber.log.Timber.d("Messages deleted")
    }
}
