/*
 * Logs a failed device load at error level: the throwable first, then a fixed message.
 */
package com.dallenia.safepath.family.core.activity.detail.contactlist

import io.reactivex.functions.Consumer

object DeviceLoadErrorHandler : Consumer<Throwable> {
    override fun accept(tr: Throwable) {
        timber.log.Timber.e(tr)
        timber.log.Timber.e("Failed to get device")
    }
}
