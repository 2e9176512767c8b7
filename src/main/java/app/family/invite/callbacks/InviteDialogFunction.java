/*
 * Dialog callback for the smartphone invite screen. When invoked, it runs the screen's
 * deleteTempDeviceThenExit, ignores its argument and returns Unit.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import x2.o.b.l;

public final class InviteDialogFunction implements l {
    public final InviteSmartphoneActivity activity;

    public InviteDialogFunction(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object o) {
        InviteSmartphoneActivity screen = this.activity;
        screen.deleteTempDeviceThenExit();
        return kotlin.Unit.INSTANCE;
    }
}
