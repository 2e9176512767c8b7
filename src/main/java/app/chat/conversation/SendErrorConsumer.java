/*
 * Handles a failed send: re-enables the send button, logs the error, and picks a user message from
 * the error type.
 */
package app.chat.conversation;

import app.resources.StringResources;
import app.network.api.error.ApiErrorCode;

import com.dallenia.safepath.family.core.exception.RequestErrorException;

/**
 * Consumer/subscriber for sending message errors
 * Displaying the error to the user and enabling the send button again
 */
public final class SendErrorConsumer implements io.reactivex.functions.Consumer {
    public final MessagingFragment fragment;

    public SendErrorConsumer(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void accept(final Object o) {
        final Throwable throwable = (Throwable) o;
        // Enabled first so the user can retry whatever the error was.
        fragment.binding.imageButton.setEnabled(true);
        final timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("Error while sending message", new Object[0]);
        logger.e(throwable);
        if (throwable instanceof RequestErrorException) {
            // Only the FORBIDDEN code gets a message, naming the contact as not set; other request
            // errors are only logged.
            if (((RequestErrorException) throwable).requestError == ApiErrorCode.FORBIDDEN) {
                // getString needs the fragment attached to a context, so the message is skipped
                // once it has none.
                if (null != fragment.getContext())
                    fragment.findItemByName(fragment.getString(StringResources.message_contact_not_set, fragment.recorder.getContactName(fragment.deviceUdid)));
            }
        } else {
            fragment.findItem(b.l.e.x.h.k0(throwable));
        }
    }
}
