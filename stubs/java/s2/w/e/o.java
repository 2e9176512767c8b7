// Stand-in for androidx.recyclerview.widget.DividerItemDecoration under its shrunk name s2.w.e.o: a is the divider
// drawable (set by subclasses), f(...) is getItemOffsets; hands on to the served DividerItemDecoration.
package s2.w.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class o extends DividerItemDecoration {
    public Drawable a;

    public o(Context context, int orientation) {
        super(context, orientation);
        a = getDrawable();
    }

    private void useDivider() {
        if (a != null && a != getDrawable()) {
            setDrawable(a);
        }
    }

    public void f(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        useDivider();
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        f(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        useDivider();
        super.onDraw(c, parent, state);
    }
}
