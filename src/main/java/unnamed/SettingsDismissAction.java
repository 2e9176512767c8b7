package unnamed;

import app.injection.settings.ClearTimeLimitDialog;

// Dialog button callback; the id picks the cancel (0) or confirm (1) action of the presenter.
public final class SettingsDismissAction extends x2.o.c.k implements x2.o.b.l<b.a.a.d, x2.h> {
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
        b.a.a.d builder = (b.a.a.d)arg;
        switch (this.$id) {
            case 0:
                x2.o.c.j.f(builder, "it");
                // Case 0 runs the dialog's cancelAction and case 1 its confirmAction. Any other id
                // throws NullPointerException.
                ClearTimeLimitDialog cancel = (ClearTimeLimitDialog)presenter;
                cancel.cancelAction.a();
                return x2.h.a;
            case 1:
                x2.o.c.j.f(builder, "it");
                ClearTimeLimitDialog confirm = (ClearTimeLimitDialog)presenter;
                confirm.confirmAction.a();
                return x2.h.a;
            default:
                throw null;
        }
    }
}
