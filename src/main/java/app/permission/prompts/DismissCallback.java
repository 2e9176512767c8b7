package app.permission.prompts;

/**
 * Callback for the dismissal of a prompt dialog.
 */
public interface DismissCallback {
    /**
     * called when a dialog is dismissed.
     */
    void onDismissed();
}
