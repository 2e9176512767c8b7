/*
 * Holds three RecyclerViews, a nested app bar binding and a swipe-refresh container inside a
 * coordinator layout, so one screen can fill several lists and control the refresh indicator. All
 * references come from the constructor in order, and getRoot returns the coordinator layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.SwipeRefreshLayoutTouchOptimized;

public final class RecyclerListBinding2 implements ViewBinding {
    public final CoordinatorLayout root;

    public final FrameHolderBinding appBar;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final RecyclerView tertiaryList;

    public final SwipeRefreshLayoutTouchOptimized swipeRefresh;

    /**
     * primaryList, secondaryList and tertiaryList take the third, fourth and fifth arguments. All
     * three are RecyclerViews, so a reordered call still compiles but binds adapters to the wrong
     * list.
     */
    public RecyclerListBinding2(CoordinatorLayout root, FrameHolderBinding appBar,
            RecyclerView pingSweepListLan, RecyclerView pingSweepListThermostat,
            RecyclerView pingSweepListWifi, SwipeRefreshLayoutTouchOptimized swipeRefreshLayout) {
        this.root = root;
        this.appBar = appBar;
        this.primaryList = pingSweepListLan;
        this.secondaryList = pingSweepListThermostat;
        this.tertiaryList = pingSweepListWifi;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override public View getRoot() {
        return root;
    }
}
