package app.expired;

import b.a.a.d;
import x2.o.b.l;

/**
 * Holds no state, so one shared instance serves every caller. It always returns null.
 */
public final class DismissDialogAction implements l {
    public static final DismissDialogAction instance = new DismissDialogAction();

    @Override
    public final Object d(Object param) {
        d dialog = (d) param;
        dialog.dismiss();
        return null;
    }
}
