/*
 * Exposes the parts of a list screen under a constraint layout: a RecyclerView, its
 * SwipeRefreshLayout, an empty-state view and text, and an action button. The constructor records
 * these from its positional arguments, and getRoot returns the outer layout. The binding holds
 * only final references and carries no logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshableListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button actionButton;

    public final View emptyView;

    public final RecyclerView listView;

    public final TextView emptyText;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * emptyText takes the fifth argument and the sixth is also a TextView, so their order matters
     * at the call site. refreshLayout is the seventh.
     */
    public RefreshableListBinding(ConstraintLayout rootView, Button filteringAddssButton,
            View usagePullToRefreshEmpty, RecyclerView usageRecyclerView,
            TextView usageWarningOrEmptyViewSection, TextView usageMonitoringDisabled,
            SwipeRefreshLayout usagePullToRefreshLayout, ToolbarBinding toolbarUsage) {
        this.root = rootView;
        this.actionButton = filteringAddssButton;
        this.emptyView = usagePullToRefreshEmpty;
        this.listView = usageRecyclerView;
        this.emptyText = usageWarningOrEmptyViewSection;
        this.refreshLayout = usagePullToRefreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
