/*
 * Opens the not-allowed dialog for the category held by the given NotAllowedCategoryConsumer,
 * through that consumer's outer activity. The description names the category and the profile,
 * whose name is looked up with the activity's profileId.
 */
package app.injection.settings

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class NotAllowedDialogAction(val source: InternetUsageActivity.NotAllowedCategoryConsumer) : () -> Unit {
    override fun invoke() {
        val outer = source.outer
        val name = source.category.name
        outer.showDialog(
            StringResources.usage_dialog_not_allowed_title,
            outer.getString(
                StringResources.usage_dialog_app_not_allowed_description,
                name,
                outer.viewModel.getProfileName(outer.profileId)
            )
        )
    }
}
