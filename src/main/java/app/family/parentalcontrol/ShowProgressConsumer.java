/*
 * Shows the category screen's progress indicator whenever it is invoked, whatever value it
 * receives; CategoryListUpdateConsumer hides the indicator again once the list arrives.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

public final class ShowProgressConsumer implements io.reactivex.functions.Consumer {

    public final ParentalControlCategoryListActivity activity;

    public ShowProgressConsumer(ParentalControlCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object disposable) {
        activity.setProgressVisible(true, null);
    }
}
