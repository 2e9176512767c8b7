/*
 * Logs a continue analytics event with the app name, either Unmanaged or NotAllowed depending on
 * state, and then applies that state to the named category through the activity.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState

class UnmanagedContinueAction(
    val activity: InternetUsageActivity, val state: ProfileBlockableState,
    val appName: String, val categoryName: String, val onContinue: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state == ProfileBlockableState.Unmanaged) activity.logAnalyticsEvent("SetAppAsUnmanagedContinueBtn", "NameOfApp", appName) //Unmanaged
        else activity.logAnalyticsEvent("SetAppAsNotAllowedContinueBtn", "NameOfApp", appName)
        // onContinue is handed to the activity rather than being called here.
        activity.applyBlockableState(categoryName, state, onContinue)
    }
}
