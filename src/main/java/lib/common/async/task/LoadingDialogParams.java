package lib.common.async.task;

/** Title and message of the progress dialog that a command chain shows while it runs. */
public class LoadingDialogParams {
    private final String title;
    private final String message;

    public LoadingDialogParams(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
