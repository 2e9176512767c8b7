/*
 * Turns a pair of a parental-control category and its usage duration into an InternetUsageListItem
 * for the dashboard's per-category usage list, and is used through the shared INSTANCE as a stream
 * mapper.
 */
package app.dashboard.timelimit;

import app.resources.DrawableResources;

import com.dallenia.safepath.family.core.data.model.InternetUsageListItem;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.time.Duration;

import java.util.function.Function;

public final class CategoryToUsageMapper implements Function {
    public static final CategoryToUsageMapper INSTANCE = new CategoryToUsageMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        ParentalControlCategory parentalControlCategory = (ParentalControlCategory) pair.getFirst();
        Duration duration = (Duration) pair.getSecond();
        // The category's numeric id becomes the item's string id through String.valueOf, and the
        // boolean flag is false for every item built here.
        InternetUsageListItem internetUsageListItem = new InternetUsageListItem(String.valueOf(parentalControlCategory.getId()), parentalControlCategory.getName(), duration, false);
        // Every item gets the same platform default drawable.
        internetUsageListItem.setDefaultDrawable(DrawableResources.ic_platform_default);
        return internetUsageListItem;
    }
}
