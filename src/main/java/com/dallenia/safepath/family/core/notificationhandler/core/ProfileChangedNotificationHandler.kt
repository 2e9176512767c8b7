/*
 * Applies a profile change pushed by a notification to the local profile data. Deleting the
 * signed-in profile forces a logout, and deleting another profile removes it locally. Add and
 * Update fetch the profile again, and any other action is ignored.
 */
package com.dallenia.safepath.family.core.notificationhandler.core

import android.content.Context
import app.core.SessionManager
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.data.model.ProfileChangedAction
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.data.model.notification.ProfileChanged
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import timber.log.Timber

class ProfileChangedNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        Timber.i("handle")
        val data = Notification<Any>(notification).data as ProfileChanged
        // Deleting the signed-in profile ends the session
        if (data.action == ProfileChangedAction.Delete.stringValue && data.id == (profileService.get()?.id ?: UnsetValues.UNKNOWN_PROFILE_ID).toString()) {
            SessionManager.forceLogout()
        } else {
            if (data.action == ProfileChangedAction.Delete.stringValue) {
                // toLong throws on a non-numeric id, and a profile not found locally is skipped.
                profileService.findProfile(data.id.toLong())?.let {
                    val error = profileService.deleteProfile(it, true).blockingGet()
                    if (error != null) {
                        Timber.e(error)
                    }
                }
            } else if (data.action == ProfileChangedAction.Add.stringValue || data.action == ProfileChangedAction.Update.stringValue) {
                // Waits for the refresh; a returned error is only logged.
                val error = profileService.refreshProfile(data.id.toLong()).blockingGet()
                if (error != null) {
                    Timber.e(error)
                }
            }
        }
    }
}
