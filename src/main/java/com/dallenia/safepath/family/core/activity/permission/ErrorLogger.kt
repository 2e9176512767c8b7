/*
 * Implements an RxJava Consumer that casts each received value to Throwable and logs it through
 * Timber as an error.
 */
package com.dallenia.safepath.family.core.activity.permission

import timber.log.Timber
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Any> {
    override fun accept(t: Any?) {
        Timber.e(t as Throwable)
    }

}
