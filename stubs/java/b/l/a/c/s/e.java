// Stand-in for the obfuscated Material class b.l.a.c.s.e (= BottomSheetDialogFragment): is the served Material class.
package b.l.a.c.s;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class e extends BottomSheetDialogFragment {
}
