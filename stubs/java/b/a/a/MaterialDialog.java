// Stand-in for material-dialogs' MaterialDialog under the shrunk package b.a.a: a Dialog that hands each call on to a real
// com.afollestad MaterialDialog (field served); m sets the title, f the message, j/h/l the positive/negative/neutral buttons,
// b cancelable, a cancel on touch outside; field h is the served dialog's layout, b_4 whether a button click dismisses it.
// Button callbacks get this dialog.
package b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MaterialDialog extends MaterialDialogForms {
    public final com.afollestad.materialdialogs.MaterialDialog served;
    public final com.afollestad.materialdialogs.internal.main.DialogLayout h;
    public boolean b_4 = true;

    public MaterialDialog(Context context) {
        super(context);
        this.served = new com.afollestad.materialdialogs.MaterialDialog(context,
                com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        this.h = served.getView();
    }

    /** title(res, text) */
    public d m(Integer res, String text) {
        served.title(res, text);
        return (d) this;
    }

    /** message(res, text, applySettings) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public d f(Integer res, CharSequence text, Function1 applySettings) {
        served.message(res, text, applySettings);
        return (d) this;
    }

    /** positiveButton(res, text, click) */
    public d j(Integer res, CharSequence text, Function1<?, ?> click) {
        served.positiveButton(res, text, forward(click));
        return (d) this;
    }

    /** negativeButton(res, text, click) */
    public d h(Integer res, CharSequence text, Function1<?, ?> click) {
        served.negativeButton(res, text, forward(click));
        return (d) this;
    }

    /** neutralButton(res, text, click) */
    public d l(Integer res, CharSequence text, Function1<?, ?> click) {
        served.neutralButton(res, text, forward(click));
        return (d) this;
    }

    /** cancelable(flag) */
    public d b(boolean cancelable) {
        served.cancelable(cancelable);
        return (d) this;
    }

    /** cancelOnTouchOutside(flag) */
    public d a(boolean cancel) {
        served.cancelOnTouchOutside(cancel);
        return (d) this;
    }

    /** cornerRadius(radius, res) */
    public d c(Float radius, Integer res) {
        served.cornerRadius(radius, res);
        return (d) this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> forward(final Function1 click) {
        if (click == null) {
            return null;
        }
        final MaterialDialog self = this;
        return dialog -> {
            click.invoke(self);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void show() {
        if (!b_4) {
            served.noAutoDismiss();
        }
        served.show();
    }

    @Override
    public void dismiss() {
        served.dismiss();
    }

    @Override
    public boolean isShowing() {
        return served.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        served.setCancelable(flag);
    }

    @Override
    public void setTitle(CharSequence title) {
        served.setTitle(title);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        served.setOnDismissListener(listener);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        served.setOnCancelListener(listener);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        served.setOnShowListener(listener);
    }

    @Override
    public Window getWindow() {
        return served.getWindow();
    }
}
