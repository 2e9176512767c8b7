/*
 * Runs when a send completes, with the payload type chosen at construction deciding the cleanup;
 * both supported types log and track a "MessageSentSuccess" event.
 */
package app.chat.conversation;

import com.dallenia.safepath.family.core.data.model.PayloadType;

/**
 * Callback for sending message succeeded:
 * enabling send button, clearing text message input or showing correct log in case of voice message
 */
public final class SendSuccessAction implements io.reactivex.functions.Action {

    public final MessagingFragment fragment;

    public final PayloadType payloadType;

    public SendSuccessAction(final MessagingFragment messagingFragment, final PayloadType payloadType) {
        fragment = messagingFragment;
        this.payloadType = payloadType;
    }

    @Override
    public void run() {
        switch (payloadType) {
            case Text:
                // Only text sends re-enable the button and clear the typed text here, since
                // SendClickListener disabled the button before sending.
                fragment.binding.imageButton.setEnabled(true);
                fragment.binding.titleInput.getText().clear();
                timber.log.Timber.d("Message sent", new Object[0]);
                fragment.pageViewTracker.trackEvent("MessageSentSuccess");
                break;
            case Voice:
                timber.log.Timber.d("Voice Message sent", new Object[0]);
                fragment.pageViewTracker.trackEvent("MessageSentSuccess");
                break;
            default:
                // Any other payload type makes the callback throw IllegalArgumentException.
                throw new IllegalArgumentException("Unsupported PayloadType: " + payloadType);
        }
    }
}
