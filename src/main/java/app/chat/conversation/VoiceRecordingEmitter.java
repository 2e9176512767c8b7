/*
 * Observable source for recording time: on subscription it posts a RecordingTimer carrying the
 * recorder, start time, limit and emitter to the given handler, so the timer runs on that
 * handler's thread; clearing the handler's callbacks removes the timer while it is still queued.
 */
package app.chat.conversation;

import android.os.Handler;

/**
 * Emitter source for the time passed during voice recording
 */
public final class VoiceRecordingEmitter implements io.reactivex.ObservableOnSubscribe {

    public final VoiceRecorder controller;

    public final long startTime;

    public final int durationLimit;

    public final Handler handler;

    public VoiceRecordingEmitter(final VoiceRecorder controller, final long startTime, final int durationLimit, final Handler handler) {
        this.controller = controller;
        this.startTime = startTime;
        this.durationLimit = durationLimit;
        this.handler = handler;
    }

    @Override
    public void subscribe(final io.reactivex.ObservableEmitter emitter) {
        handler.post(new RecordingTimer(controller, startTime, durationLimit, emitter, handler));
    }
}
