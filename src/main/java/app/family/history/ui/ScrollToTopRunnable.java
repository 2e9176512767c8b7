/*
 * Posted by showEvents once a non-empty list is submitted; it scrolls the events list back to its
 * first item.
 */
package app.family.history.ui;

public final class ScrollToTopRunnable implements Runnable {
    public final HistoryFragment fragment;

    @Override
    public final void run() {
        this.fragment.binding.secondaryList.scrollToPosition(0);
    }

    public ScrollToTopRunnable(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
