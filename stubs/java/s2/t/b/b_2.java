// Stand-in for the obfuscated androidx.loader CursorLoader (s2.t.b.b_2): hands on to the served androidx.loader CursorLoader.
package s2.t.b;

import android.content.Context;
import android.net.Uri;

public class b_2 extends androidx.loader.content.CursorLoader {
    public b_2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
