/*
 * Tells DiffUtil how adapter.messages differs from a new list. Rows are the same item when S0
 * holds for their message ids, and unchanged when S0 holds for the whole MessagePayload objects.
 * The old side is read live, so adapter.messages must keep the old list while the diff runs.
 */
package app.ui.lists;

import androidx.recyclerview.widget.DiffUtil;

import app.chat.conversation.MessagePayload;

import java.util.List;

public class MessageDiffCallback extends DiffUtil.Callback {
    public final MessageAdapter adapter;
    public final List<MessagePayload> newMessages;

    public MessageDiffCallback(MessageAdapter adapter, List<MessagePayload> newMessages) {
        this.adapter = adapter;
        this.newMessages = newMessages;
    }

    @Override
    public int getOldListSize() {
        return adapter.messages.size();
    }

    @Override
    public int getNewListSize() {
        return newMessages.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return b.l.a.a.j.v.b_2.S0(adapter.messages.get(oldItemPosition).message.getId(), newMessages.get(newItemPosition).message.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return b.l.a.a.j.v.b_2.S0(adapter.messages.get(oldItemPosition), newMessages.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // A null payload sends each changed row through the full onBindViewHolder.
        return null;
    }

}
