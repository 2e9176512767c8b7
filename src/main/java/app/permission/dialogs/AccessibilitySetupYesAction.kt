package app.permission.dialogs

class AccessibilitySetupYesAction(
    private val parent: AccessibilitySetupDialogBuilder
) : ((b.a.a.d) -> Unit) {

    /**
     * Yes continues the setup flow; no only dismisses the dialog.
     */
    override fun invoke(it: b.a.a.d) {
        parent.activity.proceedToNext()
    }
}
