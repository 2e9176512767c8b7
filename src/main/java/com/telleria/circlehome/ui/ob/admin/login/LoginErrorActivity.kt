/*
 * Shows an admin login failure and maps error code strings to an image and message through
 * updateViews, with "ErrInternal" supplied as the default code. Its continue button signs the user
 * out through a SignOutTask held in a TaskWrapper. Only after a successful sign-out does it
 * request a new access token and close. Back either emphasizes a button, when mBackDisabled is
 * set, or hands the press to a running sign-out before closing.
 */
package com.telleria.circlehome.ui.ob.admin.login

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.telleria.circlehome.R.id
import com.telleria.circlehome.logic.AbsAppEventProxy
import com.telleria.circlehome.logic.AppEventLogger
import com.telleria.circlehome.logic.SignOutTask
import com.telleria.circlehome.ui.AbsAdminErrorActivity
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R
import com.tornevan.core.logic.TaskWrapper
import lib.common.async.task.ResultListener
import effects.common.view.animation.AnimationUtils2

class LoginErrorActivity : AbsAdminErrorActivity() {
    private var mTaskWrapper: TaskWrapper? = null

    private val mDefaultTitleResId = R.string.tmo_login_error_general

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The general title shows unless handleErrorState replaces it.
        txtAdminObErrTitle.setText(mDefaultTitleResId)
        btnAdminObErrContinue.setOnClickListener(View.OnClickListener { signOutAndRetry() })
    }

    override fun getDefaultError(): String {
        return "ErrInternal"
    }

    /**
     * "ErrNoLines", "ErrInternal" and any unknown code all show the default title. "ErrInactive"
     * and "ErrNoSOC" share a message, but only "ErrNoSOC" logs a payment-required event.
     */
    override fun handleErrorState(error: String) {
        when (error) {
            "ErrInactive" -> updateViews(
                R.drawable.ic_ob_admin_unauthorized,
                R.string.tmo_notsubscribed_msg
            )
            "ErrNoLines" -> updateViews(
                R.drawable.ic_ob_admin_unauthorized,
                mDefaultTitleResId
            )
            "ErrNotPAH" -> updateViews(
                R.drawable.ic_ob_admin_unauthorized,
                R.string.tmo_notpah_msg
            )
            "ErrNoSOC" -> {
                updateViews(R.drawable.ic_ob_admin_unauthorized, R.string.tmo_notsubscribed_msg)
                AppEventLogger.onEvent(
                    AbsAppEventProxy.EventType.PAYMENT_REQUIRED_ERROR_TMO,
                    applicationContext
                )
            }
            "ErrIneligibleAccount" -> updateViews(
                R.drawable.ic_ob_admin_unauthorized,
                R.string.tmo_login_error_noteligible
            )
            else -> updateViews(R.drawable.ic_ob_admin_unauthorized, mDefaultTitleResId)
        }
    }

    private fun signOutAndRetry() {
        // Sign out first, then restart the login flow once that succeeded
        mTaskWrapper = TaskWrapper()
        // Each tap builds a fresh TaskWrapper and replaces the previous reference.
        val signOutTask = SignOutTask(this)
        signOutTask.addComponent(object : ResultListener<Boolean> {
            override fun handleResult(success: Boolean) {
                Logger2.d(TAG, "signOutAndRetry handleResult success=$success")
                // On failure nothing happens and the screen stays, so the user can tap again.
                if(success) {
                    TmoLoginUtils.requestAccessToken(this@LoginErrorActivity)
                    // Finishing after the token request removes the error screen from the back
                    // stack.
                    finish()
                }
            }
        })
        mTaskWrapper!!.add(signOutTask)
        mTaskWrapper!!.execute(this)
    }

    override fun onBackPressed() {
        if(mBackDisabled) {
            AnimationUtils2.animateEmphasis(findViewById<Button>(id.btnAdminObContinue))
        } else {
            // A running sign-out receives the back press first, then super still closes the
            // activity.
            if (mTaskWrapper != null && mTaskWrapper!!.isRunning) {
                mTaskWrapper!!.handleBackPress()
            }
            super.onBackPressed()
        }
    }

    companion object {
        private val TAG = LoginErrorActivity::class.java.canonicalName
    }
}
