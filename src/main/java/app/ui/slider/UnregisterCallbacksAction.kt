/*
 * Unregisters the scheduler's lifecycle callbacks from its application each time it is invoked.
 */
package app.ui.slider

class UnregisterCallbacksAction(private val owner: SnackbarScheduler) : Function0<Unit> {
    override fun invoke() {
        owner.application.unregisterActivityLifecycleCallbacks(
            owner.lifecycleCallbacks
        )
    }
}
