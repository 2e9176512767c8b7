/*
 * A Handler on the given looper that dispatches a message normally only when its arg1 equals the
 * hash code of the current installation id. With a different arg1, or with no installation id,
 * normal dispatch is skipped.
 */
package app.core2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.upload.RunnableTask;

public final class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message message) {
        String installationId = SdkUtils.getInstallationId();
        if (installationId != null) {
            int hashCode = installationId.hashCode();
            if (hashCode == message.arg1) {
                super.dispatchMessage(message);
            }
        }
        // Regardless of the arg1 check, a callback that is a RunnableTask also has runTask called.
        Runnable callback = message.getCallback();
        if (callback instanceof RunnableTask) {
            ((RunnableTask) callback).runTask();
        }
    }
}
