/*
 * Receives the list of parental control categories, splits it with isCategoryPlatform into two
 * lists on the time limits presenter, then refreshes the activity's items and hides progress. The
 * presenter is read from the activity's presenter field when a list arrives, so that field must be
 * set before the stream emits.
 */
package app.timelimit;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TimeLimitCategoriesConsumer implements io.reactivex.functions.Consumer {
    public final TimeLimitsActivity activity;

    public TimeLimitCategoriesConsumer(TimeLimitsActivity timeLimitsActivity) {
        this.activity = timeLimitsActivity;
    }

    @Override
    public final void accept(Object obj) {
        TimeLimitsActivity timeLimitsActivity = this.activity;
        TimeLimitsPresenter timeLimitsPresenter = timeLimitsActivity.presenter;
        List<ParentalControlCategory> parentalControlCategories = (List) obj;
        // Throws a NullPointerException if the presenter is not yet set, before any category is
        // processed.
        Objects.requireNonNull(timeLimitsPresenter);
        // A null list fails here, while null entries inside the list are skipped by the loop
        // below.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parentalControlCategories, "categories");
        // For example, a list holding a platform category A, another category B and a null gives
        // weekday [A] and weekend [B], and the null is dropped.
        ArrayList platformCategories = new ArrayList();
        ArrayList otherCategories = new ArrayList();
        // Split the non-null categories into platform and other ones
        for (ParentalControlCategory parentalControlCategory : parentalControlCategories) {
            if (parentalControlCategory == null) {
                continue;
            } else if (ParentalControlCategoryUtils.isCategoryPlatform(parentalControlCategory.getId())) {
                platformCategories.add(parentalControlCategory);
            } else {
                otherCategories.add(parentalControlCategory);
            }
        }
        // Platform categories go to weekdayCategories and all others to weekendCategories. Both
        // are assigned before refreshItemsIfReady so the view reads the new lists.
        timeLimitsPresenter.setWeekdayCategories(kotlin.collections.CollectionsKt.toList(platformCategories));
        // Kotlin's toList hands the presenter its own list instead of the local ArrayList.
        timeLimitsPresenter.setWeekendCategories(kotlin.collections.CollectionsKt.toList(otherCategories));
        timeLimitsActivity.refreshItemsIfReady();
        // Progress is hidden only after both lists are stored and the refresh has been requested.
        timeLimitsActivity.setProgressVisible(false, null);
    }
}
