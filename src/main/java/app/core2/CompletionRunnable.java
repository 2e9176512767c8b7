/*
 * A Runnable that, when run, delivers one upload Result to the owner's uploadListener.onCompletion
 * on whatever thread runs it.
 */
package app.core2;

import app.drive.event.Result;

public final class CompletionRunnable implements Runnable {
    public final FileUploader owner;
    public final Result result;

    @Override
    public final void run() {
        this.owner.uploadListener.onCompletion(this.result);
    }

    public CompletionRunnable(FileUploader some, Result some2) {
        this.owner = some;
        this.result = some2;
    }
}
