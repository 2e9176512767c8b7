// Stand-in for material-dialogs' MaterialDialog under its shrunk name b.a.a.d (see b.a.a.MaterialDialog), with the default-argument
// helpers compiled code calls: n title, g message, i positive button, k negative button, c corner radius (the last int is the mask of
// arguments left out).
package b.a.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public class d extends MaterialDialog {
    public d(Context context, Object dialogBehavior, int mask) {
        super(context);
    }

    /** title$default */
    public static d n(d dialog, Integer res, String text, int mask) {
        return dialog.m((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text);
    }

    /** message$default */
    @SuppressWarnings("rawtypes")
    public static d g(d dialog, Integer res, CharSequence text, Function1 applySettings, int mask) {
        return dialog.f((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : applySettings);
    }

    /** positiveButton$default */
    public static d i(d dialog, Integer res, CharSequence text, Function1<?, ?> click, int mask) {
        return dialog.j((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : click);
    }

    /** negativeButton$default */
    public static d k(d dialog, Integer res, CharSequence text, Function1<?, ?> click, int mask) {
        return dialog.h((mask & 1) != 0 ? null : res, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : click);
    }

    /** cornerRadius$default */
    public static d c(d dialog, Float radius, Integer res, int mask) {
        return dialog.c((mask & 1) != 0 ? null : radius, (mask & 2) != 0 ? null : res);
    }
}
