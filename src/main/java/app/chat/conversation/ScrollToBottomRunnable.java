/*
 * Smoothly scrolls the message list to its last item when run.
 */
package app.chat.conversation;

/**
 * Posted with a delay when the layout got shorter
 */
public final class ScrollToBottomRunnable implements Runnable {

    public final MessagingFragment fragment;

    public ScrollToBottomRunnable(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void run() {
        // Runs after a delay, so the adapter may be missing; an empty list would give position -1,
        // hence the count check.
        if (fragment.adapter != null && fragment.adapter.getItemCount() > 0) {
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount() - 1);
        }
    }
}
