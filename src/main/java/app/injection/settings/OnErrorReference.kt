/*
 * Kotlin function wrapper that forwards any Throwable to the activity's onError.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class OnErrorReference(val activity: InternetUsageActivity) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.onError(e)
    }
}
