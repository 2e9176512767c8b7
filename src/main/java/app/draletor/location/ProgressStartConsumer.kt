package app.draletor.location

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Sets the progress bar to be shown.
 */
class ProgressStartConsumer(private val fragment: DraleTorRequestFragment) :
    Consumer<Disposable> {
    /**
     * Runs on subscription; the disposable itself is not used.
     */
    override fun accept(disposable: Disposable?) {
        fragment.setProgressVisible(true)
    }
}
