/*
 * Applies each new list of message payloads to the conversation screen. It dismisses the device's
 * notifications, marks its messages read, diffs the new list against the adapter so a playing item
 * can follow its row, then swaps in the new list and scrolls to the end if the user was at the
 * bottom.
 */
package app.chat.conversation;

import app.ui.lists.MessageAdapter;
import app.ui.lists.MessageDiffCallback;
import app.notification.NotificationActions;
import app.notification.MessageNotification;

import com.dallenia.safepath.family.core.data.model.Message;

import java.util.List;

/**
 * Consumer/subscriber for message updates<br/>
 * Dismissing the message notifications, marking the messages as read,
 * and displaying the updated list while keeping track of the played item
 */
public final class MessagesUpdateConsumer implements io.reactivex.functions.Consumer {

    public final MessagingFragment fragment;

    public MessagesUpdateConsumer(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void accept(final Object o) {
        final List payloads = (List) o;

        //Removing pending notifications
        fragment.getContext().sendBroadcast(
                NotificationActions.createDismissIntent(
                        fragment.getContext(),
                        MessageNotification.class.getSimpleName() + fragment.deviceUdid,
                        1
                )
        );

        // Unseen messages also have their own notification, keyed by the class simple name, device
        // UDID and payload data id joined together; UDID "abc" and id "42" give
        // "MessageNotificationabc42".
        for (MessagePayload payload : (List<MessagePayload>) payloads) {
            Message message = payload.message;
            if (!message.getSeen()) {
                fragment.getContext().sendBroadcast(
                        NotificationActions.createDismissIntent(
                                fragment.getContext(),
                                MessageNotification.class.getSimpleName() + (fragment.deviceUdid + message.getPayloadDataId()),
                                1
                        )
                );
            }
        }

        // Kept in the fragment's disposables so the request is disposed along with its other
        // subscriptions; a failure is only logged.
        fragment.disposables.add(
                fragment.recorder.messageRepository.markRead(fragment.deviceUdid).subscribe(MarkReadAction.INSTANCE, ErrorIgnoreConsumer.INSTANCE)
        );

        final MessageAdapter adapter = fragment.adapter;
        final s2.w.e.n.c diffResult = s2.w.e.n.a(new MessageDiffCallback(adapter, payloads));
        diffResult.a(new s2.w.e.b_2(adapter));
        final int playedPosition = adapter.playingPosition;
        // -1 means nothing is playing, so there is no position to carry over.
        if (playedPosition != -1) {
            //Find where the played item moved to in the new list
            if (playedPosition < 0 || playedPosition >= diffResult.e) {
                throw new IndexOutOfBoundsException(new StringBuilder("Index out of bounds - passed position = ")
                        .append(playedPosition).append(", old list size = ").append(diffResult.e).toString());
            }
            final int itemStatus = diffResult.b_4[playedPosition];
            final int newPosition;
            // The entry is read as five low bits plus a position above them: entry 99 (binary
            // 1100011) has low bits 3 and gives position 99 >> 5 = 3, while all five low bits zero
            // means no new position.
            if ((itemStatus & 0x1f) == 0) {
                newPosition = -1;
            } else {
                newPosition = itemStatus >> 5;
            }
            final timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            logger.d(new StringBuilder("Currently played item position: ").append(adapter.playingPosition).toString(), new Object[0]);
            logger.d("New position of played item: " + newPosition);
            // If the played item is gone from the new list, playback stops rather than pointing at
            // another row.
            if (newPosition == -1) {
                adapter.player.stop();
            } else {
                adapter.playingPosition = newPosition;
                logger.d("Updated played item position to " + newPosition);
            }
        }
        // The contents are swapped only after the diff has been applied and the played position
        // remapped.
        adapter.messages.clear();
        adapter.messages.addAll(payloads);

        // SendClickListener sets isAtBottom before a send, so the sender's own new message is
        // scrolled into view.
        if (fragment.isAtBottom) {
            fragment.binding.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
        }
    }
}
