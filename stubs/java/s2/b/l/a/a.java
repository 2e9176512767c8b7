// Stand-in for androidx.appcompat.content.res.AppCompatResources under its shrunk name s2.b.l.a.a: hands on to the served appcompat 1.3.
package s2.b.l.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class a {
    private a() {
    }

    /** getDrawable(context, resId). */
    public static Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
