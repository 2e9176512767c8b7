/*
 * Sends a tap on an ongoing quest row to the owning QuestAdapter's listener with the quest's id:
 * action 1 asks for its detail, and action 0, falling past the switch, claims it.
 */
package unnamed;

import android.view.View;

import app.ui.lists.QuestAdapter;

import com.dallenia.safepath.family.core.data.model.Quest;

public final class QuestClickListener implements View.OnClickListener {
    public final int action;
    /**
     * host is cast to the OngoingViewHolder and quest to the Quest on each click.
     */
    public final Object host;
    public final Object quest;

    public QuestClickListener(int action, Object host, Object quest) {
        this.action = action;
        this.host = host;
        this.quest = quest;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 1: {
                // The listener is looked up through the adapter at click time; when none is set,
                // the tap is dropped.
                QuestAdapter.Listener listener = ((QuestAdapter.OngoingViewHolder) this.host).getAdapter().getListener();
                if (listener != null) {
                    listener.onQuestDetail(((Quest) this.quest).getId());
                }
                return;
            }
            case 0:
        }
        QuestAdapter.Listener listener = ((QuestAdapter.OngoingViewHolder) this.host).getAdapter().getListener();
        if (listener != null) {
            listener.onQuestClaim(((Quest) this.quest).getId());
        }
    }
}
