/*
 * Tells DiffUtil how the adapter's current entries differ from a new list. The old side is read
 * from adapter.entries, so the diff must be computed before that field is replaced. The identity
 * check and the content check make the same S0 call on the two elements.
 */
package app.ui.lists;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

public class AlarmDiffCallback extends DiffUtil.Callback {

    public final AlarmsAdapter adapter;

    public final List newList;

    public AlarmDiffCallback(AlarmsAdapter adapter, List newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return b.l.a.a.j.v.b_2.S0(adapter.entries.get(oldItemPosition)
                , newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return b.l.a.a.j.v.b_2.S0(adapter.entries.get(oldItemPosition)
                ,  newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return adapter.entries.size();
    }

}
