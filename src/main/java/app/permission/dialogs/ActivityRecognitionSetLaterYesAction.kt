package app.permission.dialogs

class ActivityRecognitionSetLaterYesAction(
    private val parent: ActivityRecognitionSetLaterDialogBuilder
) : ((b.a.a.d) -> Unit) {

    /**
     * Yes routes onward just as the success path does.
     */
    override fun invoke(it: b.a.a.d) {
        parent.activity.observeProfileAndRoute()
    }
}
