/*
 * Shows a fixed onboarding page with an image, title and body about allowing location on iOS. Its
 * main button opens a help screen, and its secondary button moves on to AssignDevicesActivity. The
 * add-profile flag and device ID this screen was started with are read when that button is tapped
 * and are passed on unchanged, so this screen only relays them. The iOS version extra is read for
 * logging only.
 */
package com.telleria.circlehome.ui.ob.admin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.ui.UiHelper
import com.telleria.circlehome.ui.devices.AssignDevicesActivity
import com.telleria.circlehome.utils.Logger
import com.valsaro.familycontrols.R

/**
 * Admin onboarding screen that asks to allow location on iOS devices
 */
class AllowIosLocationActivity : BaseToolbarActivity() {
    /**
     * Initialize the views in the screen
     */
    override fun initViews() {
        Logger.d(TAG, "initViews")
        val builder = ToolbarBuilder()
        setToolbar(builder)

        // The toolbar navigation icon acts like the system back action.
        mToolbarNavView.setOnClickListener { onBackPressed() }
    }

    override fun getContentLayoutResId(): Int {
        return R.layout.activity_adminob_abs1
    }

    /**
     * Read the iOS version extra and set up the screen content
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iOSVersion =
            intent.getStringExtra("com.telleria.circlehome.EXTRA_IOSVERSION")
        // A missing extra is printed as null by the string template.
        Logger.d(TAG, "iOSVersion from intent: $iOSVersion")
        UiHelper.removeBtnAction(findViewById(R.id.btnAdminObContinue))
        (findViewById<View>(R.id.imgAdminObMain) as ImageView).setImageResource(R.drawable.image_location_empty)
        (findViewById<View>(R.id.txtAdminObTitle) as TextView).text =
            getString(R.string.allow_location_title_ios)
        (findViewById<View>(R.id.txtAdminObMsg) as TextView).text =
            getString(R.string.allow_location_body_ios)
        (findViewById<View>(R.id.btnAdminObContinue) as Button).text =
            getString(R.string.learn_more)
        // The continue button is relabelled "learn more" above, so tapping it shows the help page
        // instead of moving on.
        findViewById<Button>(R.id.btnAdminObContinue).setOnClickListener {
            UiHelper.showHelpActivity(
                this@AllowIosLocationActivity,
                R.string.help_ios_allow_location_title,
                R.string.help_ios_13above_allow_location_msg
            )
        }
        (findViewById<View>(R.id.btnAdminObSecondary) as Button).text =
            getString(R.string.continue_setup)
        findViewById<Button>(R.id.btnAdminObSecondary).setOnClickListener {
            // Extras are read at tap time from the starting intent. A missing flag becomes false,
            // and a missing device ID is forwarded as null.
            val addProfile =
                intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", false)
            val deviceId =
                intent.getStringExtra("com.telleria.circlehome.EXTRA_DEVICEID")
            val assignIntent = Intent(applicationContext, AssignDevicesActivity::class.java)
            assignIntent.putExtra("com.telleria.circlehome.EXTRA_ADDPROFILE_FLAG", addProfile)
            assignIntent.putExtra("com.telleria.circlehome.EXTRA_DEVICEID", deviceId)
            startActivity(assignIntent)
        }
        (findViewById<View>(R.id.btnAdminObSecondary) as Button).visibility = View.VISIBLE
    }

    companion object {
        val TAG = AllowIosLocationActivity::class.java.canonicalName
    }
}
