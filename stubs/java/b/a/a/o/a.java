// Stand-in for material-dialogs' MDUtil under its shrunk name b.a.a.o.a: a(...) is populateText$default, here for an action button of a dialog.
package b.a.a.o;

import android.graphics.Typeface;

import b.a.a.MaterialDialog;

public final class a {
    private a() {
    }

    /** populateText(dialog, button, textRes, text, fallback, typeface, textColor) with its default-argument mask */
    public static void a(MaterialDialog dialog, MaterialDialog.ActionButton button, Integer textRes, CharSequence text, int fallback,
            Typeface typeface, Integer textColor, int mask) {
        CharSequence value = text != null ? text
                : textRes != null ? dialog.getContext().getText(textRes)
                : fallback != 0 ? dialog.getContext().getText(fallback) : null;
        if (button.which == b.a.a.k.NEUTRAL && value != null) {
            dialog.neutralText(value);
        } else if (value != null) {
            button.view.setText(value);
        }
        if (typeface != null) {
            button.view.setTypeface(typeface);
        }
        if (textColor != null) {
            button.b(textColor);
        }
    }
}
