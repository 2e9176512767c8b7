/*
 * Shows the activity's progress indicator whenever an item arrives, and ignores the item itself.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class ShowUsageConsumer<T>(val activity: InternetUsageActivity) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        activity.setProgressVisible(true, null)
    }
}
