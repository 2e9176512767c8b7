package com.dallenia.safepath.family.core.activity.permission

import timber.log.Timber
import u2.d.e0.f

object ErrorLogger : f<Any> {
    override fun accept(t: Any?) {
        // Every value passed here must be a Throwable, or the cast throws ClassCastException.
        Timber.e(t as Throwable)
    }

}
