package com.dallenia.safepath.family.core.activity.detail.contactlist

import u2.d.e0.f

/**
 * Only logs the failure. The screen stays unbound and nothing retries.
 */
object DeviceLoadErrorHandler : f<Throwable> {
    override fun accept(tr: Throwable) {
        timber.log.Timber.e(tr)
        timber.log.Timber.e("Failed to get device")
    }
}
