/*
 * Handles taps on the send button according to the fragment's input mode. In mode ordinal 1 it
 * only reveals the input view; in mode ordinal 0 it checks the typed text against the device's
 * contact state and length limit and either shows an error or hands the text to the fragment for
 * sending.
 */
package app.chat.conversation;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.data.model.PayloadType;

/**
 * Click handler for the send button<br/>
 * First input mode: validate and send the text message<br/>
 * Second input mode: show the preset messages view
 */
public final class SendClickListener implements View.OnClickListener {
    public final MessagingFragment fragment;

    public SendClickListener(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void onClick(View v) {
        switch (fragment.inputMode.ordinal()) {
            case 1:
                fragment.binding.inputView.setVisibility(View.VISIBLE);
                break;
            case 0:
                // Disabled first so repeated taps do not start a second send; each error branch
                // enables it again, while the success path leaves it disabled until
                // SendSuccessAction or SendErrorConsumer enable the binding's image button.
                v.setEnabled(false);
                final String text = fragment.binding.titleInput.getText().toString();
                final VoiceRecorder recorder = fragment.recorder;
                final VoiceRecorder.ValidationResult status;
                // A device without a message entry fails before the length is checked.
                if (recorder.messageRepository.hasMessage(fragment.deviceUdid)) {
                    // The limit is inclusive: with a limit of 160, 160 characters pass and 161
                    // give MESSAGE_TOO_LONG.
                    if (recorder.getMaxMessageLength(fragment.deviceUdid) >= text.length()) {
                        status = VoiceRecorder.ValidationResult.VALIDATION_OK;
                    } else {
                        status = VoiceRecorder.ValidationResult.MESSAGE_TOO_LONG;
                    }
                } else {
                    status = VoiceRecorder.ValidationResult.CONTACT_NOT_ADDED_ERROR;
                }
                timber.log.Timber.d("message validation status: %s", new Object[]{status});
                switch (status) {
                    case CONTACT_NOT_ADDED_ERROR:
                        fragment.findItemByName(fragment.getString(StringResources.message_contact_not_set, fragment.recorder.getContactName(fragment.deviceUdid)));
                        v.setEnabled(true);
                        break;
                    case MESSAGE_TOO_LONG:
                        fragment.findItemByName(fragment.getString(StringResources.messaging_text_message_too_long, fragment.recorder.getMaxMessageLength(fragment.deviceUdid)));
                        v.setEnabled(true);
                        break;
                    case VALIDATION_OK:
                        // Set before sending so the next list update scrolls down to the new
                        // message.
                        fragment.isAtBottom = true;
                        fragment.sendMessage(text, PayloadType.Text);
                        break;
                    default:
                        v.setEnabled(true);
                        break;
                }
                break;
        }
    }
}
