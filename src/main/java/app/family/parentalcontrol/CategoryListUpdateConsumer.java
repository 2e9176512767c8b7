/*
 * Receives a newly loaded category list and hides the activity's progress indicator. It clears the
 * adapter's selection, applies the change to the adapter and then stores the new list on it. When
 * built with age group None it scrolls the list back to the top. When enableButton is true it
 * enables the save button. Neither flag ever disables anything, and the incoming value must be a
 * List or the cast throws.
 */
package app.family.parentalcontrol;

import app.parentalcontrol.category.CategoryAdapter;
import app.parentalcontrol.category.CategoryDiffCallback;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.util.List;

import s2.w.e.b_2;

public final class CategoryListUpdateConsumer implements io.reactivex.functions.Consumer {

    public final ParentalControlCategoryListActivity activity;
    public final ProfileAgeGroup ageGroup;
    public final boolean enableButton;

    public CategoryListUpdateConsumer(ParentalControlCategoryListActivity activity,
                                      ProfileAgeGroup ageGroup, boolean enableButton) {
        this.activity = activity;
        this.ageGroup = ageGroup;
        this.enableButton = enableButton;
    }

    @Override
    public void accept(Object o) {
        List categories = (List) o;
        activity.setProgressVisible(false, null);
        CategoryAdapter categoryAdapter = activity.categoryAdapter;
        categoryAdapter.clearSelection();
        // Diff the old and new lists and dispatch the changes to the adapter
        CategoryDiffCallback diffCallback = new CategoryDiffCallback(categoryAdapter, categories);
        s2.w.e.n.a(diffCallback).a(new b_2(categoryAdapter));
        // The list is swapped only after the diff step, so the adapter still holds the old list
        // while the changes are worked out and dispatched.
        categoryAdapter.categories = categories;
        if (ageGroup == ProfileAgeGroup.None) {
            activity.binding.recyclerView.scrollToPosition(0);
        }
        if (enableButton) {
            activity.binding.saveButton.setEnabled(true);
        }
    }
}
