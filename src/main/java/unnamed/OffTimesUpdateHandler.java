/*
 * Provides the two dialog button callbacks of OffTimesActivity, reaching the activity through the
 * this$1.this$0 chain of the OffTimesHolder receiver. Pattern 0 toggles the off time identified by
 * the holder's val$c and also passes val$d. Pattern 1 leaves the data unchanged: it finds the off
 * time with that id in the adapter's current list and asks the adapter to redraw that row.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime;

import java.util.Iterator;

import kotlin.Unit;
import x2.o.b.l;
import kotlin.jvm.internal.Intrinsics;
import x2.o.c.k;

public final class OffTimesUpdateHandler extends k implements l<MaterialDialog, Unit> {
    // Selects which of the two dialog actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public OffTimesUpdateHandler(int $pattern0, Object $receiver) {
        super(1);
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final Object d(Object obj) {
        ExistingOffTime existingOffTime = null;
        Unit hVar = Unit.INSTANCE;
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                Intrinsics.checkNotNullExpressionValue((MaterialDialog) obj, "it");
                Iterable offTimes = ((OffTimesHolder) this.$receiver).this$1.this$0.getOffTimesAdapter().getCurrentList();
                Intrinsics.checkNotNull(offTimes, "offTimesAdapter.currentList");
                // Linear search for the first entry whose profile off-time id equals val$c;
                // areEqual also counts two nulls as equal.
                Iterator it = offTimes.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((ExistingOffTime) next).getProfileOffTime().getId(), ((OffTimesHolder) this.$receiver).val$c)) {
                            existingOffTime = (ExistingOffTime) next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                ExistingOffTime existingOffTime2 = existingOffTime;
                // When no entry matches, nothing is redrawn. indexOf returns the first equal
                // element, which is the entry found above unless an earlier entry is equal to it.
                if (existingOffTime2 != null) {
                    ((OffTimesHolder) this.$receiver).this$1.this$0.getOffTimesAdapter().notifyItemChanged(((OffTimesHolder) this.$receiver).this$1.this$0.getOffTimesAdapter().getCurrentList().indexOf(existingOffTime2));
                }
                return hVar;
            }
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue((MaterialDialog) obj, "it");
        OffTimesHolder holder = (OffTimesHolder) this.$receiver;
        OffTimesActivity.toggleOffTime(holder.this$1.this$0, holder.val$c, holder.val$d);
        return hVar;
    }
}
