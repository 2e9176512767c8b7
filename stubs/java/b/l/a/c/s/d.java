// Stand-in for the obfuscated Material class b.l.a.c.s.d (= BottomSheetDialog): is the served Material class.
package b.l.a.c.s;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class d extends BottomSheetDialog {
    public d(Context context, int theme) {
        super(context, theme);
    }
}
