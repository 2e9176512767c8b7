package lib.shared.base.app;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.ui.LockableActivity;

/**
 * Base of the list screens (bottom sheets of options): the screen's layout
 * (getContentLayoutResId) holds a RecyclerView (getRVResId) that shows getRVAdapter's rows, one
 * under the other.
 */
public abstract class RecyclerBaseActivity extends LockableActivity {

    protected RecyclerView recyclerView;

    protected abstract int getContentLayoutResId();

    protected abstract int getRVResId();

    protected abstract RecyclerView.Adapter<?> getRVAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutResId());
        recyclerView = findViewById(getRVResId());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** The adapter is made once the screen's own onCreate has read what its rows need (its intent). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        recyclerView.setAdapter(getRVAdapter());
        super.onPostCreate(savedInstanceState);
    }
}
