/*
 * Error handler for the category load: it logs the Throwable as a warning and hides the activity's
 * progress indicator.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class CategoryLoadErrorConsumer<T>(val activity: InternetUsageActivity) :
    io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        val e = o as Throwable
        val args = arrayOfNulls<Any>(0)
        timber.log.Timber.w(e, "Getting all categories online failed.", *args)
        activity.setProgressVisible(false, null)
    }
}
