/*
 * Provides the two button callbacks of the reconnect-to-Wi-Fi dialog and reaches
 * HomeBaseReconnectToWiFiActivity through the ReconnectDialogBuilder receiver. Each path dismisses
 * the dialog first. Pattern 0 calls retryConnection and stays on the screen. Pattern 1 opens the
 * activity registered under the HomeBaseIntroductionActivity string resource, with no extras and
 * flag value 603979776, and then finishes the reconnect activity.
 */
package unnamed;

import app.family.client.core.common.R;
import app.homebase.ReconnectDialogBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity;

import kotlin.Unit;
import x2.o.b.l;
import kotlin.jvm.internal.Intrinsics;
import x2.o.c.k;

public final class ReconnectWiFiDialogHandler extends k implements l<MaterialDialog, Unit> {
    // Selects which of the two dialog actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public ReconnectWiFiDialogHandler(int $pattern0, Object $receiver) {
        super(1);
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final Object d(Object obj) {
        Unit hVar = Unit.INSTANCE;
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                MaterialDialog dialogBuilder = (MaterialDialog) obj;
                Intrinsics.checkNotNullExpressionValue(dialogBuilder, "it");
                dialogBuilder.dismiss();
                HomeBaseReconnectToWiFiActivity activity = ((ReconnectDialogBuilder) this.$receiver).getActivity();
                int i = HomeBaseReconnectToWiFiActivity.REQUEST_CODE;
                // The next screen is started before this activity finishes, so the user moves
                // straight to it.
                activity.startActivityWithExtras(R.string.HomeBaseIntroductionActivity, null, 603979776);
                activity.finish();
                return hVar;
            }
            throw null;
        }
        MaterialDialog dialogBuilder2 = (MaterialDialog) obj;
        Intrinsics.checkNotNullExpressionValue(dialogBuilder2, "it");
        dialogBuilder2.dismiss();
        HomeBaseReconnectToWiFiActivity activity2 = ((ReconnectDialogBuilder) this.$receiver).getActivity();
        int i2 = HomeBaseReconnectToWiFiActivity.REQUEST_CODE;
        activity2.retryConnection();
        return hVar;
    }
}
