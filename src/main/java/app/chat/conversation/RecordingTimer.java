/*
 * Drives a recording clock: each run emits the milliseconds elapsed since startTimeMillis and
 * reposts itself on the handler. When the elapsed whole seconds equal maxSeconds + 1 it emits -1
 * and completes the emitter.
 */
package app.chat.conversation;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

public class RecordingTimer implements Runnable {

    public final int maxSeconds;
    public final io.reactivex.ObservableEmitter emitter;
    public final long startTimeMillis;
    public final Handler handler;

    public RecordingTimer(VoiceRecorder voiceRecorder, long startTimeMillis, int maxSeconds, io.reactivex.ObservableEmitter emitter, Handler handler) {
        this.startTimeMillis = startTimeMillis;
        this.maxSeconds = maxSeconds;
        this.emitter = emitter;
        this.handler = handler;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        long millis = now - startTimeMillis;
        // -1 signals that the maximum recording time was exceeded
        if (TimeUnit.MILLISECONDS.toSeconds(millis) == maxSeconds + 1) {
            emitter.onNext(-1L);
            emitter.onComplete();
        } else {
            emitter.onNext(millis);
        }

        handler.postDelayed(this, 0);
    }
}
