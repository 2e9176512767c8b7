/*
 * Passes any error unchanged to the find activity's onError.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity

class FindErrorHandler(private val activity: HomeBaseFindActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.onError(error)
    }
}
