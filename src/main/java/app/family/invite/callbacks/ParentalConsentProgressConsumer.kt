/*
 * Shows the parental consent screen's progress indicator whenever it receives any value, ignoring
 * the value itself.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity
import io.reactivex.functions.Consumer

class ParentalConsentProgressConsumer<T>(private val activity: ParentalConsentActivity) : Consumer<T> {
    override fun accept(disposable: T) {
       activity.setProgressVisible(true, null)
    }
}
