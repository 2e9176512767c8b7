/*
 * Shows the password activity's progress indicator on any value and serves as the on-subscribe
 * callback.
 */
package app.settings

import io.reactivex.functions.Consumer

class ShowProgressConsumer<T>(private val activity: BasePasswordValidationActivity) : Consumer<T> {
    override fun accept(disposable:  T) {
        activity.setProgressVisible(true, null)
    }
}
