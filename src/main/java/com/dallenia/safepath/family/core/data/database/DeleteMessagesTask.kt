package com.dallenia.safepath.family.core.data.database

import u2.d.e0.a

/**
 * Holds no state, so one shared instance can serve every call.
 */
object DeleteMessagesTask : a {
    override fun run() {
        d3.a.a.d.a("Messages deleted")
    }
}
