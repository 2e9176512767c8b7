/*
 * Shows the screen that introduces updating the Wi-Fi password, with a toolbar, an image, a title,
 * a message and a continue button. Tapping continue reuses the intent that opened this activity,
 * points it at one of two next screens chosen by an extra, and adds the device id and an update
 * flag. The success subclass overrides startNextActivity, so the same button leads elsewhere
 * there.
 */
package com.telleria.circlehome.hw.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.telleria.circlehome.R.id
import com.telleria.circlehome.ui.BaseToolbarActivity
import com.valsaro.familycontrols.R

open class UpdateWifiPasswordActivity : BaseHwActivity() {
    companion object {
        val TAG = UpdateWifiPasswordActivity::class.java.canonicalName
    }

    override fun getContentLayoutResId(): Int = R.layout.activity_abshwob

    override fun initViews() {
        setToolbar(BaseToolbarActivity.ToolbarBuilder().setActionColorResId(R.color.secondary).setTextColorResId(R.color.secondary).setTitle(R.string.hw_title_updatewifi))
        mImgBack.setOnClickListener {
            onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(id.imgMain).setImageResource(R.drawable.image_settings_updatepw)
        findViewById<TextView>(id.txtMsgTitle).setText(R.string.hw_msgtitle_updatewifi)
        findViewById<TextView>(id.txtMsg).setText(R.string.hw_msg_updatewifi)
        // The listener calls the open startNextActivity, so subclasses change where continue leads
        // without rewiring the button.
        findViewById<Button>(id.btnContinue).setOnClickListener { startNextActivity() }
    }

    open fun startNextActivity() {
        val cuuid = intent.getStringExtra("com.telleria.circlehome.EXTRA_CUUID")

        // setup codeToCall (either FindHWUpdateWiFiActivity or ConnectHotspotActivity)
        val findCircle = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_FINDCIRCLE", true)
        // The extra defaults to true, so an intent without it goes to FindHWUpdateWiFiActivity.
        val codeToCall: Class<*> = if (findCircle) FindHWUpdateWiFiActivity::class.java else ConnectHotspotActivity::class.java
        val intent = intent
        // setClass changes and returns the launching intent itself, so all its existing extras
        // travel on; setFlags replaces any flags it had with SINGLE_TOP alone.
        startActivity(intent.setClass(applicationContext, codeToCall).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid
        ).putExtra("com.telleria.circlehome.EXTRA_UPDATEWIFI", true))
    }
}
