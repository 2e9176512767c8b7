package app.family.invite.callbacks;

import app.resources.StringResources;

import x2.o.b.l;

/**
 * Fills the given dialog with the conflicting devices message and a plain OK button. It holds no
 * state, so the shared INSTANCE is reused.
 */
public final class ConflictDevicesDialogFunction implements l {
    public static final ConflictDevicesDialogFunction INSTANCE = new ConflictDevicesDialogFunction();

    public ConflictDevicesDialogFunction() {
    }

    @Override
    public final Object d(Object o) {
        b.a.a.d dialog = (b.a.a.d) o;
        dialog.f(StringResources.error_conflict_devices, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
