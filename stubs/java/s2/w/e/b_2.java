// Stand-in for androidx.recyclerview.widget.AdapterListUpdateCallback under its shrunk name s2.w.e.b_2: hands each update on to the served one.
package s2.w.e;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class b_2 implements ListUpdateCallback {
    private final AdapterListUpdateCallback real;

    public b_2(RecyclerView.Adapter adapter) {
        this.real = new AdapterListUpdateCallback(adapter);
    }

    @Override
    public void onInserted(int position, int count) {
        real.onInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        real.onRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        real.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        real.onChanged(position, count, payload);
    }
}
