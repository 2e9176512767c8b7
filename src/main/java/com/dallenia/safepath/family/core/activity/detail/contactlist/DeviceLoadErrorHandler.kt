package com.dallenia.safepath.family.core.activity.detail.contactlist

import u2.d.e0.f

/**
 * Only logs the failure. The screen stays unbound and nothing retries.
 */
object DeviceLoadErrorHandler : f<Throwable> {
    override fun accept(tr: Throwable) {
        d3.a.a.d.e(tr)
        d3.a.a.d.d("Failed to get device")
    }
}
