package app.draletor.location

import io.reactivex.functions.Action

/**
 * Sets the progress bar to be hidden.
 */
class ProgressEndAction(private val fragment: DraleTorRequestFragment) :
    Action {
    /**
     * Counterpart to ProgressStartConsumer; hides the progress bar it showed.
     */
    override fun run() {
        fragment.setProgressVisible(false)
    }
}
