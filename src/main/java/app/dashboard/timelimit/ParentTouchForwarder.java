/*
 * Touch listener that hands each touch event to the view's parent, when one exists, and returns
 * false so the touched view still handles the event itself.
 */
package app.dashboard.timelimit;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchForwarder implements View.OnTouchListener {
    public static final ParentTouchForwarder INSTANCE = new ParentTouchForwarder();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.onTouchEvent(motionEvent);
        }
        return false;
    }
}
