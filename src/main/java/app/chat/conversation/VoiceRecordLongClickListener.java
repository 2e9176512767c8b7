/*
 * Starts a voice recording when the send button is long-pressed in voice mode. It switches the
 * input area to the recording layout, records into a timestamp-named AAC file under the app's
 * voicemessages folder, stops playback and subscribes the timer that feeds RecordingTimerConsumer;
 * without the audio permission it asks for it instead.
 */
package app.chat.conversation;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Long click handler for the send button<br/>
 * In voice mode: starting the recording and showing the timer
 */
public final class VoiceRecordLongClickListener implements View.OnLongClickListener {
    public final MessagingFragment fragment;

    public VoiceRecordLongClickListener(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        final timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("Message type %s", new Object[]{fragment.inputMode});
        if (fragment.inputMode != MessagingFragment.InputMode.VOICE) {
            // Returning false leaves the long press unconsumed, so the view's normal click
            // handling still runs when the finger lifts.
            return false;
        }
        if (fragment.hasRecordPermission()) {
            fragment.animateSendButton(true);
            fragment.binding.imageView.setVisibility(View.VISIBLE);
            fragment.binding.textTitle.setVisibility(View.VISIBLE);
            fragment.binding.barGroup.setVisibility(View.VISIBLE);
            fragment.binding.inputView.setVisibility(View.GONE);
            fragment.binding.titleInput.setHint("");
            fragment.binding.titleInput.clearFocus();
            fragment.binding.titleInput.setEnabled(false);

            //Record into a new file inside the voice messages folder
            final VoiceRecorder recorder = fragment.recorder;
            logger.d("recordVoiceMessage()");
            // The name is the current time in milliseconds, e.g. 123456 gives "123456.aac"; it is
            // kept as outputPath and resolved to the full recordingPath.
            final String fileName = recorder.outputPath = System.currentTimeMillis() + ".aac";
            recorder.recordingPath = recorder.fileManager.getFilePath(fileName);
            final Context context = recorder.fileManager.getAppContext();
            // The folder is created first because opening the output file fails if its folder is
            // missing.
            final File directory = new File(context.getFilesDir().getAbsoluteFile() + "/voicemessages/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            recorder.recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare before start.
            recorder.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.recorder.setOutputFile(recorder.recordingPath);
            recorder.recorder.setAudioChannels(1);
            try {
                recorder.recorder.prepare();
                recorder.recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                recorder.recordingPath = null;
            }

            fragment.isRecording = true;
            fragment.adapter.stopPlayback();
            //Start recording timer
            final int maxDuration = fragment.recorder.getMaxVoiceMessageLength2(fragment.deviceUdid);
            final long startTime = System.currentTimeMillis();
            final RecordingTimerConsumer timerConsumer = new RecordingTimerConsumer(fragment);
            // Kept in disposables so the timer subscription is disposed with the fragment's other
            // subscriptions.
            fragment.disposables.add(
                    new io.reactivex.internal.operators.observable.ObservableCreate<>(new VoiceRecordingEmitter(fragment.recorder, startTime, maxDuration, fragment.handler))
                            .subscribe(timerConsumer, ErrorIgnoreConsumer.INSTANCE)
            );
        } else {
            // Request code 1 identifies this request when the result comes back; the long press
            // still counts as handled.
            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        return true;
    }
}
