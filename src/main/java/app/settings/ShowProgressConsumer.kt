package app.settings

import u2.d.e0.f

/**
 * Shows the activity's progress indicator and ignores the value it receives.
 */
class ShowProgressConsumer<T>(private val activity: BasePasswordValidationActivity) : f<T> {
    override fun accept(disposable:  T) {
        activity.setProgressVisible(true, null)
    }
}
