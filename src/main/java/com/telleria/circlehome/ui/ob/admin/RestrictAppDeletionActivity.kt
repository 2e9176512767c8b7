/*
 * Shows the prevent-app-deletion onboarding screen for a newly added device, filling the shared
 * layout according to whether the intent carries a non-blank iOS version. For iOS, the main button
 * opens a help page and a second button continues to either AllowIosLocationActivity or
 * AssignDevicesActivity, depending on the version check; for Android, a single OK button goes to
 * AssignDevicesActivity. Every route forward goes through continueOnboarding, which passes on the
 * add-profile flag and device id extras. Back is swallowed, so the buttons are the only way to
 * leave.
 */
package com.telleria.circlehome.ui.ob.admin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.ui.UiHelper
import com.telleria.circlehome.ui.devices.AssignDevicesActivity
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R
import effects.common.view.animation.AnimationUtils2
import kotlinx.android.synthetic.main.activity_adminob_abs1.*

class RestrictAppDeletionActivity : BaseToolbarActivity() {

    override fun initViews() {
        Logger2.d(TAG, "initViews")

        val builder = ToolbarBuilder()
        setToolbar(builder)

        // The toolbar back arrow is hidden to match onBackPressed, which never leaves this screen.
        mImgBack.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iosVersion = intent.getStringExtra("com.telleria.circlehome.EXTRA_IOSVERSION")
        Logger2.d(TAG, "iOSVersion from intent: $iosVersion")

        // This runs before either branch sets its own listener and text on the continue button.
        UiHelper.removeBtnAction(btnAdminObContinue)

        // Null, empty and whitespace-only versions all take the Android branch.
        if (!iosVersion.isNullOrBlank()) {
            Logger2.d(TAG, "Set views for added iOS device")
            imgAdminObMain.setImageResource(R.drawable.image_deletionprevention_ios)
            txtAdminObTitle.text = getString(R.string.prevent_deletion_title_ios)
            txtAdminObMsg.text = getString(R.string.prevent_deletion_body_ios)

            btnAdminObContinue.text = getString(R.string.learn_more)
            btnAdminObContinue.setOnClickListener({
                UiHelper.showHelpActivity(
                    this@RestrictAppDeletionActivity,
                    R.string.help_ios_app_deletion_title,
                    R.string.help_ios_general_app_deletion_msg
                )
            })

            btnAdminObSecondary.text = getString(R.string.continue_setup)
            btnAdminObSecondary.setOnClickListener({
                // The string is compared against "13" with the third flag set; if the check fails,
                // the location-permission step is skipped.
                if (UiHelper.isVersionGreater(iosVersion, "13", true)) {
                    continueOnboarding(AllowIosLocationActivity::class.java)
                } else {
                    continueOnboarding(AssignDevicesActivity::class.java)
                }
            })
            // Only the iOS branch makes this button visible; the Android branch leaves it as the
            // layout declares it.
            btnAdminObSecondary.visibility = Button.VISIBLE
        } else {
            Logger2.d(TAG, "Set views for added Android device")
            imgAdminObMain.setImageResource(R.drawable.image_kidob_deletionprevention)
            txtAdminObTitle.text = getString(R.string.prevent_deletion_title_android)
            txtAdminObMsg.text = getString(R.string.prevent_deletion_body_android)

            btnAdminObContinue.text = getString(R.string.ok)
            btnAdminObContinue.setOnClickListener({
                continueOnboarding(AssignDevicesActivity::class.java)
            })
        }
    }

    // The extras are read from this activity's own intent before the local val named intent hides
    // it. A missing flag is forwarded as false and a missing device id as null. This activity is
    // not finished, so it stays on the back stack.
    fun continueOnboarding(nextClass: Class<out BaseToolbarActivity>) {
        val addProfileFlag = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false)
        val deviceId = intent.getStringExtra("com.telleria.circlehome.EXTRA_DEVICEID")
        val intent = Intent(applicationContext, nextClass)
        intent.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", addProfileFlag)
        intent.putExtra("com.telleria.circlehome.EXTRA_DEVICEID", deviceId)
        startActivity(intent)
    }

    override fun getContentLayoutResId() = R.layout.activity_adminob_abs1

    override fun onBackPressed() {
        // Back is blocked here; draw attention to the buttons instead
        AnimationUtils2.animateEmphasis(btnAdminObContinue)
        // There is no super call, so the system back never closes this screen. The secondary
        // button is emphasized even on the Android path.
        AnimationUtils2.animateEmphasis(btnAdminObSecondary)
    }

    companion object {
        val TAG = RestrictAppDeletionActivity::class.java.canonicalName
    }
}
