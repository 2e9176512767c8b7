/*
 * Defers one receiver call: run passes the stored receiver, context and intent to
 * SdkAwareReceiver.setUpAndProcess on whichever thread executes the task.
 */
package app.setup;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.receiver.SdkAwareReceiver;

public class ReceiverTask implements Runnable {

    public final SdkAwareReceiver receiver;
    public final Context context;
    public final Intent intent;

    public ReceiverTask(SdkAwareReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        SdkAwareReceiver.setUpAndProcess(receiver, context, intent);
    }
}
