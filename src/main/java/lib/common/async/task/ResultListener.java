package lib.common.async.task;

/** Receives a SyncCommand's result on the UI thread; null when the command was cancelled. */
public interface ResultListener<T> {
    void handleResult(T result);
}
