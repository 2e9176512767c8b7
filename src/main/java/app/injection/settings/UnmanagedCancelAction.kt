/*
 * Logs a cancel analytics event that carries the app name. It logs the Unmanaged event when the
 * state is Unmanaged and the NotAllowed event for every other state, and it changes no state
 * itself.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState

class UnmanagedCancelAction(
    val activity: InternetUsageActivity,
    val state: ProfileBlockableState,
    val appName: String
) : () -> Unit {
    override fun invoke() {
        if (state == ProfileBlockableState.Unmanaged) activity.logAnalyticsEvent("SetAppAsUnmanagedCancelBtn" , "NameOfApp" , appName)//Unmanaged
        else activity.logAnalyticsEvent("SetAppAsNotAllowedCancelBtn","NameOfApp",appName)
    }
}
