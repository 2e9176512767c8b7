package com.dallenia.safepath.family.core.data.database

import u2.d.e0.a

/**
 * Holds no state, so one shared instance can serve every call.
 */
object DeleteMessagesTask : a {
    override fun run() {
        timber.log.Timber.d("Messages deleted")
    }
}
