/*
 * Has the same effect as ShowUsageConsumer: any received item turns the activity's progress
 * indicator on.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class ShowUsageRetryConsumer<T>(val activity: InternetUsageActivity) :
    io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        activity.setProgressVisible(true, null)
    }
}
