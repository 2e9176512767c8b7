/*
 * A predicate over TimeLimitItem values that matches only items whose view type is 1. One shared
 * instance is enough because it holds no state.
 */
package app.ui.lists;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.TimeLimitItem;

import java.util.function.Predicate;

public final class TimeLimitTypeFilter implements Predicate {
    public static final TimeLimitTypeFilter instance = new TimeLimitTypeFilter();

    @Override
    public final boolean test(Object obj) {
        TimeLimitItem item = (TimeLimitItem) obj;
        int defaultViewType = TimeLimitsAdapter.BaseTimeLimitHolder.defaultViewType;
        return item.getViewType() == 1;
    }

}
