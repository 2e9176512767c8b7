/*
 * Receives elapsed recording time in milliseconds and shows it as minutes:seconds in the title,
 * treating -1 as the maximum length being reached.
 */
package app.chat.conversation;

import java.util.concurrent.TimeUnit;

/**
 * Consumer/subscriber for recording timer<br/>
 * Updating recording timer and errors if maximum duration was reached
 */
public final class RecordingTimerConsumer implements io.reactivex.functions.Consumer {

    public final MessagingFragment fragment;

    public RecordingTimerConsumer(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void accept(final Object o) {
        final Long timerValueMillis = (Long) o;
        // -1 marks that the maximum duration was reached
        if (timerValueMillis.equals(-1L)) {
            // Drops everything still queued on the fragment's handler, including pending timer
            // posts, before the error is shown.
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.showRecordingError(MessagingFragment.ErrorReason.MAX_LENGTH);
            return;
        }

        // Seconds are taken within the current minute: 75000 ms gives 1 minute and 75 - 60 = 15
        // seconds, shown as "1:15".
        fragment.binding.textTitle.setText(String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timerValueMillis), TimeUnit.MILLISECONDS.toSeconds(timerValueMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timerValueMillis))
        ));

        // Past one second isSendEnabled turns false, which makes VoiceRecordTouchListener send the
        // file on release instead of discarding it.
        if (timerValueMillis > 1000) {
            fragment.isSendEnabled = false;
        }
    }
}
