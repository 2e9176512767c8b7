/*
 * On each scroll state change, sets the fragment's isAtBottom to whether the last fully visible
 * row is the adapter's last item.
 */
package app.chat.conversation;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final MessagingFragment fragment;

    public ScrollListener(MessagingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int lastCompletelyVisibleItemPosition = fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        // With 20 items, position 19 gives true; an empty list gives -1 on both sides, NO_POSITION
        // and 0 - 1, so it also counts as at the bottom.
        fragment.isAtBottom = lastCompletelyVisibleItemPosition == fragment.adapter.getItemCount() - 1;
    }
}
