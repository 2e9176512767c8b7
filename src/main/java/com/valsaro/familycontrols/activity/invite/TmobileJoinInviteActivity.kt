/*
 * Handles the result of joining through an invite by hiding the progress indicator and opening the
 * privacy statement screen, passing along the current page.
 */
package com.valsaro.familycontrols.activity.invite

import android.content.Intent

import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity

class TmobileJoinInviteActivity : JoinInviteActivity() {

    override fun onEvent(result: AuthenticationResult) {
        setProgressVisible(false, null)
        startActivity(Intent(this, TmobilePrivacyStatementInviteActivity::class.java).apply {
            putExtra("EXTRA_CURRENT_VIEW_PAGE", currentPage)
            // Clearing the task leaves the privacy screen as the only activity, so Back cannot
            // return to the invite steps.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }
}
