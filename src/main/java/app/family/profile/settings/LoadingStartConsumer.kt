package app.family.profile.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Helper class to consume start of loading phase by display progress [ProfileSettingsFragment]
 */
class LoadingStartConsumer(private val fragment: ProfileSettingsFragment) : Consumer<Disposable> {
    /**
     * This runs on subscribe, so progress shows before the work starts. The disposable is ignored.
     */
    override fun accept(disposable: Disposable?) {
        fragment.setProgressVisible(true)
    }
}
