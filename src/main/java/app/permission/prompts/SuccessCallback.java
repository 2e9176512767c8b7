package app.permission.prompts;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface SuccessCallback {
    /**
     * called when operation completed successfully.
     */
    void onSuccess();
}
