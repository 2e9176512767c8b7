package unnamed;

import app.injection.settings.ClearTimeLimitDialog;

import com.afollestad.materialdialogs.MaterialDialog;

// Dialog button callback; the id picks the cancel (0) or confirm (1) action of the presenter.
public final class SettingsDismissAction extends x2.o.c.k implements x2.o.b.l<MaterialDialog, kotlin.Unit> {
    public final int $id;
    /**
     * Must be a ClearTimeLimitDialog, since both cases cast it.
     */
    public final Object presenter;
    public final Object extra;

    public SettingsDismissAction(int $id, Object presenter, Object extra) {
        super(1);
        this.$id = $id;
        this.presenter = presenter;
        this.extra = extra;
    }

    @Override
    public final Object d(Object arg) {
        MaterialDialog builder = (MaterialDialog)arg;
        switch (this.$id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "it");
                // Case 0 (the continue button) runs the dialog's onContinue and case 1 (the cancel
                // button) its onCancel. Any other id throws NullPointerException.
                ClearTimeLimitDialog cancel = (ClearTimeLimitDialog)presenter;
                cancel.getOnContinue().invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "it");
                ClearTimeLimitDialog confirm = (ClearTimeLimitDialog)presenter;
                confirm.getOnCancel().invoke();
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
