/*
 * Shows the confirmation screen after the Wi-Fi password is updated, reusing the parent activity's
 * layout and button wiring. onCreate and initViews run the parent's versions first, then overwrite
 * the image, texts, button label and toolbar, and hide the back arrow. Back presses only animate
 * the continue button, so the user leaves through that button, and startNextActivity sends them to
 * HomeActivity instead of the hardware flow.
 */
package com.telleria.circlehome.hw.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.telleria.circlehome.R.id
import com.telleria.circlehome.extensions.capitalizeWords
import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.ui.HomeActivity
import com.telleria.circlehome.ui.UiHelper
import effects.common.view.animation.AnimationUtils2
import com.valsaro.familycontrols.R

class UpdateWifiPasswordSuccessActivity : UpdateWifiPasswordActivity() {
    companion object {
        val TAG = UpdateWifiPasswordSuccessActivity::class.java.canonicalName
    }

    override fun onBackPressed() {
        AnimationUtils2.animateEmphasis(findViewById<Button>(id.btnContinue))
    }

    override fun getContentLayoutResId(): Int = R.layout.activity_abshwob

    override fun customizeUX() {
        featureComponents.forEach {
            it.setUXForActivity(this)
        }
    }

    override fun initFeatureComponentList() {
        super.initFeatureComponentList()
        // Adds UpdateSuccessFeature to the components that customizeUX walks, keeping whatever the
        // parent's list already holds.
        featureComponents.add(UpdateSuccessFeature())
    }

    override fun initViews() {
        super.initViews()
        getString(R.string.hw_msgtitle_wifiupdated).capitalizeWords().run {
            // Replaces the toolbar the parent just set, which had secondary colors, with one
            // holding only the capitalized title.
            setToolbar(BaseToolbarActivity.ToolbarBuilder().setTitle(this))
        }
        mImgBack.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(id.txtMsgTitle).setText(R.string.hw_msgtitle_wifiupdated)
        findViewById<TextView>(id.txtMsg).setText(R.string.hw_msg_wifiupdated)
        findViewById<ImageView>(id.imgMain).setImageResource(R.drawable.image_settings_updatepwsuccess)
        findViewById<Button>(id.btnContinue).setText(R.string.hw_btn_compatibilitycheck)
    }

    override fun startNextActivity() {
        // Reached through the continue listener the parent sets in onCreate, since that listener
        // calls this override.
        UiHelper.startActivity(this, HomeActivity::class.java, true)
    }
}
