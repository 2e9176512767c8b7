/*
 * Shows the fragment's progress indicator when the update subscription starts. The Disposable
 * itself is ignored.
 */
package app.profile.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowLoadingConsumer(
            private val fragment: ProfileSettingsFragment
    ) : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            fragment.setProgressVisible(true)
        }
    }
