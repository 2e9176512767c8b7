/*
 * Handles a failed privilege edit. accept selects the option for the constructor's profileType,
 * passing true only for Viewer, and hides progress. It then logs the value, which must be a
 * Throwable, and shows an error dialog for the h.k0 result, with a dismiss listener holding that
 * same result. The button is re-enabled last.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity
import com.dallenia.safepath.family.core.data.model.ProfileType
import b.l.e.x.h
import timber.log.Timber
import io.reactivex.functions.Consumer

class PrivilegeEditErrorConsumer<T>(private val activity: PrivilegeEditActivity, private val profileType: ProfileType) : Consumer<T> {
    override fun accept(o: T) {
        val isViewer = (profileType == ProfileType.Viewer)
        val defaultCode = PrivilegeEditActivity.defaultCode
        activity.selectOption(isViewer, true)
        activity.setProgressVisible(false, null)
        Timber.w(o as Throwable)
        val errorType = h.k0(o)
        activity.showErrorDialog(errorType, PrivilegeEditDismissListener(activity, errorType))
        activity.binding.button.setEnabled(true)
    }
}
