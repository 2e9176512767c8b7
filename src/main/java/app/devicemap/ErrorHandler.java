/*
 * Handles a failed device load by first running the optional update callback, so that code waiting
 * on it still continues, and then logging the throwable.
 */
package app.devicemap;

import app.map.annotation.AnnotationManager;

import timber.log.Timber;

public final class ErrorHandler implements io.reactivex.functions.Consumer {
    public final AnnotationManager.UpdateCallback callback;

    public ErrorHandler(AnnotationManager.UpdateCallback updateCallback) {
        this.callback = updateCallback;
    }

    @Override
    public final void accept(Object obj) {
        AnnotationManager.UpdateCallback updateCallback = this.callback;
        Throwable e = (Throwable) obj;
        // A null callback is allowed and is simply skipped.
        if (updateCallback != null) {
            updateCallback.onUpdateFinished();
        }
        Timber.e(e);
    }
}
