// Stand-in for the debug drawer library's ActionsModule (u2.b.a.a.b_2), which no registry serves: the actions' buttons in a column.
package u2.b.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class b_2 implements u2.b.a.b.a {
    private final c[] actions;

    public b_2(c... actions) {
        this.actions = actions;
    }

    @Override
    public View e(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (c action : actions) {
            column.addView(action.createView(parent.getContext()));
        }
        return column;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a() {
    }
}
