/*
 * Tells DiffUtil how adapter.profiles differs from a new list of TrackerProfile. Two rows are the
 * same profile when their ids are equal, and unchanged when the profiles themselves are equal. The
 * old side is read from the adapter, so the diff must be computed before profiles is replaced.
 */
package app.ui.lists;

import com.dallenia.safepath.family.core.data.model.TrackerProfile;

import java.util.List;
import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public class TrackerProfileDiffCallback extends DiffUtil.Callback {

    public final TrackerProfilesAdapter adapter;
    public final List newList;

    public TrackerProfileDiffCallback(TrackerProfilesAdapter adapter, List newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(adapter.profiles.get(oldItemPosition).getId()
                , ((TrackerProfile)newList.get(newItemPosition)).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(adapter.profiles.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return adapter.profiles.size();
    }
}
