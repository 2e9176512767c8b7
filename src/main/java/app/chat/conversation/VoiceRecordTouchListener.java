/*
 * Ends or cancels a voice recording from raw touch events on the send button: release sends or
 * discards the file, a move down and to the left locks the recording with an animation, and a
 * cancelled gesture reports a BACKGROUND error. Returning false keeps the view's own click and
 * long-click handling working, which is what starts recordings.
 */
package app.chat.conversation;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.data.model.PayloadType;

/**
 * Actions executed when the user lifts the send button, slides it to lock the recording,
 * or when the touch gets cancelled
 */
public final class VoiceRecordTouchListener implements View.OnTouchListener {
    public final MessagingFragment fragment;

    public VoiceRecordTouchListener(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without the permission the listener steps aside, leaving VoiceRecordLongClickListener to
        // request it.
        if (!fragment.hasRecordPermission()) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.animateSendButton(false);
            if (fragment.isRecording) {
                // A locked recording keeps the layout the slide step gave it.
                if (!fragment.isRecordingLocked) {
                    fragment.binding.imageView.setVisibility(View.GONE);
                    fragment.binding.textTitle.setVisibility(View.GONE);
                    fragment.binding.barGroup.setVisibility(View.GONE);
                    fragment.binding.titleInput.setHint(fragment.getResources().getString(StringResources.messaging_text_message));
                    // isSendEnabled is still true only for recordings of one second or less, so
                    // only then does the text input come back.
                    if (fragment.isSendEnabled) {
                        fragment.binding.inputView.setVisibility(View.VISIBLE);
                    }
                }

                // Discards when the recording was too short or the slide gesture set hasError: a 3
                // s hold with no slide gives false || false, so the file is sent.
                boolean cancelRecording = fragment.isSendEnabled || fragment.hasError;
                String recordedFilePath = fragment.recorder.stopRecording(cancelRecording);
                if (!cancelRecording) {
                    fragment.sendMessage(recordedFilePath, PayloadType.Voice);
                }
                // All recording flags are reset for the next gesture, and clearing the handler
                // drops any queued timer posts.
                fragment.hasError = false;
                fragment.isRecording = false;
                fragment.binding.titleInput.setEnabled(true);
                fragment.isSendEnabled = true;
                fragment.isRecordingLocked = false;
                fragment.handler.removeCallbacksAndMessages(null);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getX();
            float deltaY = event.getY();
            // Coordinates are relative to the button: x = -35, y = 40 is left of and below it and
            // triggers the lock, while x = -10 does not.
            if (deltaX < -20.0F && deltaY > 20.0F) {
                // Runs once per recording because isRecordingLocked is set below.
                if (!fragment.isRecordingLocked && fragment.isRecording) {
                    fragment.binding.barImage.setPadding(fragment.recordingLimit, fragment.recordingLimit, fragment.recordingLimit, fragment.recordingLimit);
                    fragment.binding.imageView.setPadding(fragment.recordingLimit, fragment.recordingLimit, fragment.recordingLimit, fragment.recordingLimit);
                    fragment.binding.barImage.setVisibility(View.VISIBLE);
                    fragment.binding.barGroup.setVisibility(View.GONE);
                    fragment.binding.textTitle.setVisibility(View.GONE);
                    fragment.isRecordingLocked = true;
                    fragment.hasError = true;
                    ObjectAnimator mObjectAnimatorRight = ObjectAnimator.ofFloat(fragment.binding.imageView, "rotation", 0f, -180f);
                    mObjectAnimatorRight.setDuration(500);
                    mObjectAnimatorRight.start();
                    ObjectAnimator slideLeft = ObjectAnimator.ofFloat(fragment.binding.imageView, "translationY", -80);
                    slideLeft.setDuration(500);
                    slideLeft.setInterpolator(new AccelerateDecelerateInterpolator());
                    slideLeft.addListener(new SlideAnimatorListener(fragment));
                    slideLeft.start();
                }
            }
        }

        // Checked apart from the branches above, so with permission granted a cancel stops the
        // recorder and discards the file in any state.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.showRecordingError(MessagingFragment.ErrorReason.BACKGROUND);
            fragment.recorder.stopRecording(true);
        }
        return false;
    }
}
