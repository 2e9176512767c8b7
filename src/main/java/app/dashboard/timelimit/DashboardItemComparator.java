/*
 * Orders dashboard cards for display by comparing view-type and state ordinals, and
 * DashboardItemsBuilder sorts its finished card list with the shared INSTANCE.
 */
package app.dashboard.timelimit;

import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem;
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItemState;
import com.dallenia.safepath.family.core.data.model.dashboard.ViewType;

import java.util.Comparator;

public final class DashboardItemComparator implements Comparator {
    public static final DashboardItemComparator INSTANCE = new DashboardItemComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i;
        int i2;
        ChildDashboardItem childDashboardItem = (ChildDashboardItem) obj;
        ChildDashboardItem childDashboardItem2 = (ChildDashboardItem) obj2;
        int i3 = ChildDashboardFragment.DEFAULT_VALUE;
        // Enabled rewards are ranked as if at ordinal 2
        if (childDashboardItem.getViewType() == ViewType.REWARDS && childDashboardItem.getState() == ChildDashboardItemState.ENABLED) {
            // The result is 2 minus the other item's view-type ordinal, so the enabled rewards
            // card sorts before types with a higher ordinal and after types with a lower one; for
            // example, against ordinal 5 the result is -3.
            return 2 - childDashboardItem2.getViewType().ordinal();
        }
        if (childDashboardItem2.getViewType() == ViewType.REWARDS && childDashboardItem2.getState() == ChildDashboardItemState.ENABLED) {
            return childDashboardItem.getViewType().ordinal() - 2;
        }
        // When neither item is a DRIVE card, state ordinal decides first and view-type ordinal
        // only breaks ties; when either item is DRIVE, view-type ordinal alone decides.
        if (childDashboardItem.getViewType() != ViewType.DRIVE && childDashboardItem2.getViewType() != ViewType.DRIVE) {
            if (childDashboardItem.getState() != childDashboardItem2.getState()) {
                i = childDashboardItem.getState().ordinal();
                i2 = childDashboardItem2.getState().ordinal();
            } else {
                i = childDashboardItem.getViewType().ordinal();
                i2 = childDashboardItem2.getViewType().ordinal();
            }
            return i - i2;
        }
        return childDashboardItem.getViewType().ordinal() - childDashboardItem2.getViewType().ordinal();
    }
}
