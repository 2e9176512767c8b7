// Stand-in for the debug drawer's DebugView in its shrunk form (the served debugdrawer-view 0.8.0 keeps its modules in a private field of the served DebugModule type): a vertical LinearLayout whose public field a holds the shrunk modules (u2.b.a.b.a) that app/debug/drawer/DebugActivity adds, resumes and pauses itself.
package io.palaima.debugdrawer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DebugView extends LinearLayout {
    /** The modules shown, in display order (set by the hosting activity). */
    public u2.b.a.b.a[] a;

    public DebugView(Context context) {
        this(context, null);
    }

    public DebugView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
