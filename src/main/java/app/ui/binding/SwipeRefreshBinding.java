/*
 * Holds typed references to a refreshable list screen on a ConstraintLayout: a swipe-refresh
 * layout, a RecyclerView, a retry button and a Group for the empty placeholder, with a() returning
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import s2.f0.a;

public final class SwipeRefreshBinding implements a {
    public final Button buttonRetry;
    public final Group emptyPlaceholder;
    public final RecyclerView listView;
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;

    @Override
    public View a() {
        return this.rootView;
    }

    public SwipeRefreshBinding(ConstraintLayout constraintLayout, Button button, Group group, TextView textView, ImageView imageView, RecyclerView listView2, SwipeRefreshLayout swipeRefresh2, ToolbarBinding toolbarBinding, Guideline guideline) {
        this.rootView = constraintLayout;
        this.buttonRetry = button;
        // emptyPlaceholder is a ConstraintLayout Group, so setting its visibility shows or hides
        // every view it references together.
        this.emptyPlaceholder = group;
        this.listView = listView2;
        this.swipeRefresh = swipeRefresh2;
    }
}
