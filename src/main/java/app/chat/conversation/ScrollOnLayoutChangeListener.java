/*
 * Watches a view's layout and, only when its bottom edge moves up, schedules a scroll of the
 * message list to the last item.
 */
package app.chat.conversation;

import android.view.View;

/**
 * Scrolls the message list to the end after the layout got shorter
 */
public final class ScrollOnLayoutChangeListener implements View.OnLayoutChangeListener {
    public final MessagingFragment fragment;

    public ScrollOnLayoutChangeListener(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example bottom going from 1800 to 1100 schedules the scroll; a taller or unchanged
        // layout does nothing.
        if (bottom < oldBottom) {
            fragment.binding.recyclerView.postDelayed(new ScrollToBottomRunnable(fragment), 100L);
        }
    }
}
