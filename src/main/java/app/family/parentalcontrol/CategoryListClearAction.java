/*
 * Callback that clears the captured category list through the activity's clearCategories and
 * returns null. CancelRewardsDialogAction attaches it to its confirm button, so the clearing
 * happens only after the user agrees.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

import java.util.List;

public final class CategoryListClearAction implements x2.o.b.l {

    public final ParentalControlCategoryListActivity activity;
    public final List categories;

    public CategoryListClearAction(ParentalControlCategoryListActivity activity,
                                   List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public Object d(Object builder) {
        activity.clearCategories(categories);
        return null;
    }
}
