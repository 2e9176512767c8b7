/*
 * Completion action that reloads the activity's categories, passing true to loadCategories.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity

class EnableUsageAction(val activity: InternetUsageActivity) : io.reactivex.functions.Action {
    override fun run() {
        activity.loadCategories(true)
    }
}
