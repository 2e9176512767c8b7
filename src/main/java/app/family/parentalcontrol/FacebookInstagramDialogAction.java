/*
 * Configures a warning dialog from dedicated title and message resources. Its OK button saves the
 * captured categories through CategoryListSaveAction, and its Cancel button has no action, so
 * cancelling saves nothing. The argument must be a MaterialDialog; the same instance is returned
 * once configured.
 */
package app.family.parentalcontrol;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

import java.util.List;

public final class FacebookInstagramDialogAction implements x2.o.b.l {

    public final ParentalControlCategoryListActivity activity;
    public final List categories;

    public FacebookInstagramDialogAction(ParentalControlCategoryListActivity activity,
                                         List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public Object d(Object o) {
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.title(StringResources.parental_control_category_facebook_instagram_title, null);
        dialog.message(StringResources.parental_control_category_facebook_instagram_message, null, null);
        dialog.positiveButton(StringResources.menu_ok, null,
                new CategoryListSaveAction(activity, categories));
        dialog.negativeButton(StringResources.cancel, null, null);
        return dialog;
    }
}
