// Stand-in for androidx.recyclerview.widget.ListAdapter under its shrunk name s2.w.e.v: the served one, built from an s2.w.e.n.d item callback.
package s2.w.e;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class v<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    /** mDiffer. */
    public final Differ a_4 = new Differ();

    protected v(n.d<T> diffCallback) {
        super(diffCallback.served());
    }

    @Override
    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
        l(previousList, currentList);
    }

    /** onCurrentListChanged(previousList, currentList). */
    public void l(List<T> previousList, List<T> currentList) {
    }

    /** AsyncListDiffer. */
    public final class Differ {
        /** The current list (mReadOnlyList). */
        public List<T> getF() {
            return getCurrentList();
        }
    }
}
