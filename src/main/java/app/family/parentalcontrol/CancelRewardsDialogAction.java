/*
 * Configures a rewards-cancellation confirmation dialog. It takes the app name as the title and a
 * message whose plural form depends on the reward count. Confirming hands the captured categories
 * to CategoryListClearAction, which clears them through the activity.
 */
package app.family.parentalcontrol;

import app.R;
import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

import java.util.List;

public final class CancelRewardsDialogAction implements x2.o.b.l {

    public final ParentalControlCategoryListActivity activity;
    public final List categories;
    public final int rewardCount;

    public CancelRewardsDialogAction(ParentalControlCategoryListActivity activity, int rewardCount, List categories) {
        this.activity = activity;
        this.rewardCount = rewardCount;
        this.categories = categories;
    }

    @Override
    public Object d(Object o) {
        // The argument must be a MaterialDialog, or the cast throws; the same dialog is returned
        // once it is set up.
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.title(StringResources.app_name, null);
        // rewardCount is passed twice: once to choose the plural form and once as the format
        // argument that fills in the number, so counts 1 and 3 get different wording.
        String message = activity.getResources()
                .getQuantityString(R.plurals.parental_control_category_cancel_rewards_message, rewardCount,
                        rewardCount);
        dialog.message(null, message, null);
        dialog.positiveButton(StringResources.yes, null,
                new CategoryListClearAction(activity, categories));
        // No action is attached to the negative button, so declining clears nothing.
        dialog.negativeButton(StringResources.no, null, null);
        return dialog;
    }
}
