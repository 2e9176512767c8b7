/*
 * Callback that saves the captured category list through the activity's saveCategories and returns
 * null. FacebookInstagramDialogAction attaches it to its OK button, so saving waits for that
 * confirmation.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

import java.util.List;

public final class CategoryListSaveAction implements x2.o.b.l {

    public final ParentalControlCategoryListActivity activity;
    public final List categories;

    public CategoryListSaveAction(ParentalControlCategoryListActivity activity,
                                  List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public Object d(Object builder) {
        activity.saveCategories(categories);
        return null;
    }
}
