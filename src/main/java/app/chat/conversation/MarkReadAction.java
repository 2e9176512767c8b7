package app.chat.conversation;

/**
 * Shared callback after messages are set as read
 */
public final class MarkReadAction implements io.reactivex.functions.Action {
    public static final MarkReadAction INSTANCE = new MarkReadAction();

    @Override
    public void run() {
        timber.log.Timber.d("Messages set as read", new Object[0]);
    }
}
