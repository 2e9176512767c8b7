// Stand-in for androidx.core.content.ContextCompat under its shrunk name s2.j.e.a: a(context, permission) is checkSelfPermission; field a its lock object.
package s2.j.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    public static final Object a = new Object();

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
