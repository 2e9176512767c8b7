/*
 * Handles a failed category load as a plain Kotlin function: it logs the throwable with Timber,
 * then finishes the activity.
 */
package app.timelimit.intro

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity
import timber.log.Timber

class CategoriesMapErrorFunction(private val activity: TimeLimitsSinglePlatformActivity) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
        activity.finish()
    }

}
