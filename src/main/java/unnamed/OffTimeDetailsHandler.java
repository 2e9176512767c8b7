/*
 * Provides the two dialog button callbacks of OffTimeDetailsActivity as a one-argument function
 * that receives the MaterialDialog and returns Unit. Pattern 0 calls the activity's
 * callSuperOnBackPressed, and pattern 1 calls its onSaveClicked. The activity is reached through
 * the this$0 field of the OffTimeDetailsHolder receiver. Any other pattern throws
 * NullPointerException.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity;

import kotlin.Unit;
import x2.o.b.l;
import kotlin.jvm.internal.Intrinsics;
import x2.o.c.k;

public final class OffTimeDetailsHandler extends k implements l<MaterialDialog, Unit> {
    // Selects which of the two dialog actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public OffTimeDetailsHandler(int $pattern0, Object $receiver) {
        // The argument 1 passed to the superclass is the function's arity, since d takes exactly
        // one argument.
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
                OffTimeDetailsActivity.onSaveClicked(((OffTimeDetailsHolder) this.$receiver).this$0);
                return hVar;
            }
            throw null;
        }
        MaterialDialog dialogBuilder2 = (MaterialDialog) obj;
        Intrinsics.checkNotNullExpressionValue(dialogBuilder2, "it");
        OffTimeDetailsActivity.callSuperOnBackPressed(((OffTimeDetailsHolder) this.$receiver).this$0);
        return hVar;
    }
}
