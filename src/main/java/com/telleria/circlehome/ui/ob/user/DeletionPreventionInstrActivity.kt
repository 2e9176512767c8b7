/*
 * Onboarding screen that guides the user through turning on the app's accessibility service for
 * deletion prevention. onCreate reuses the shared layout: it hides the image and message, inserts
 * an inflated four-step instruction view at the top, then moves the title above it. The main
 * button opens the system accessibility settings, and the bottom button offers a skip
 * confirmation. Each onResume re-checks the service: when it is enabled, the screen either
 * finishes (if launched with the skip extra) or opens the battery whitelist screen. The back key
 * never leaves this screen.
 */
package com.telleria.circlehome.ui.ob.user

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telleria.circlehome.deletion_prevention.logic.AccessibilityUtils
import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.ui.UiHelper
import com.telleria.circlehome.utils.DialogUtils
import com.valsaro.familycontrols.R

import effects.common.view.animation.AnimationUtils2

class DeletionPreventionInstrActivity : BaseToolbarActivity() {

    /**
     * The toolbar back arrow is hidden and disabled, so the toolbar offers no way back, in line
     * with onBackPressed.
     */
    override fun initViews() {
        mImgBack!!.visibility= View.INVISIBLE
        mImgBack!!.isEnabled = false
    }

    override fun getContentLayoutResId(): Int {
        return R.layout.activity_userob_abs1
    }

    /**
     * super is never called, so pressing back never finishes the activity.
     */
    override fun onBackPressed() {
        // draw attention to the continue button instead of going back
        val btn: Button = findViewById(R.id.btnContinue)
        AnimationUtils2.animateEmphasis(btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imgMain: ImageView = findViewById(R.id.imgMain)
        imgMain.visibility = View.GONE
        val txtContentMsg: TextView = findViewById(R.id.txtContentMsg)
        txtContentMsg.visibility = View.GONE
        val txtContentTitle: TextView = findViewById(R.id.txtContentTitle)
        txtContentTitle.text = getString(R.string.ob_deletion_instr_title)

        // instruction view shown above the content
        val v = layoutInflater.inflate(R.layout.item_adddevices_empty_virtual, null)

        // fill the inflated view with the instruction steps and image
        UiHelper.setInstructionViews(
            v, true, arrayOf<CharSequence>(
                getString(R.string.ob_deletion_instr_1),
                getString(R.string.ob_deletion_instr_2),
                getString(R.string.ob_deletion_instr_3),
                getString(R.string.ob_deletion_instr_4)
            ), R.drawable.image_kidob_deletionprevention, false
        )

        // The shared continue button becomes the entry to system settings, and returning from
        // there is handled in onResume.
        val btn: Button = findViewById(R.id.btnContinue)
        btn.text = getString(R.string.open_accessibility)
        btn.setOnClickListener { openAccessibilitySettings() }

        val btnBottom: Button = findViewById(R.id.btnContinueBottom)
        btnBottom.text = getString(R.string.skip)
        btnBottom.setOnClickListener { showSkipDialog() }
        // The bottom button is shown here, and onResume hides it again when the activity was
        // started with the skip extra.
        btnBottom.visibility = View.VISIBLE


        // add that view as first child. (Starting from the top.)
        findViewById<LinearLayout>(R.id.rootContainer).addView(v, 0)

        // finally, put the title at the top of the stack
        findViewById<LinearLayout>(R.id.rootContainer)
            .removeView(findViewById<View>(R.id.txtContentTitle))
        // The title must be removed before it is re-added, because adding a view that still has a
        // parent throws. Once both insertions at index 0 are done, the order is title, then
        // instructions, then the rest of the layout.
        findViewById<LinearLayout>(R.id.rootContainer)
            .addView(findViewById<View>(R.id.txtContentTitle), 0)

    }

    /**
     * This runs again each time the user comes back from the settings screen, so it is where the
     * enabled state is re-checked.
     */
    override fun onResume() {
        super.onResume()
        if(intent.hasExtra("com.telleria.circlehome.EXTRA_SKIP"))
        {
            val btn: Button = findViewById(R.id.btnContinueBottom)
            btn.visibility=View.GONE
        }
        if (intent.hasExtra("com.telleria.circlehome.EXTRA_SKIP")) {
            // When launched with the skip extra and the service is already on, the activity
            // finishes and returns early, so the battery screen is not started from here.
            if (AccessibilityUtils.accessibilityServiceEnabled(applicationContext)) {
                finish()
                return
            }
        }
        // go to battery whitelist screen when accessibility service enabled
        if (AccessibilityUtils.accessibilityServiceEnabled(applicationContext))
            // This activity is not finished here, so it stays on the back stack beneath the
            // battery screen.
            startBatteryWLActivity()
    }

    /**
     * The intent carries only the settings action, with no extras or flags.
     */
    private fun openAccessibilitySettings() {
        val settings = Intent()
        settings.action= Settings.ACTION_ACCESSIBILITY_SETTINGS
        startActivity(settings)
    }

    /**
     * Only the OK button runs the listener below; cancel just dismisses the dialog.
     */
    private fun showSkipDialog(){
        val dlg : Dialog?

        dlg = DialogUtils.showModalAlert(this, R.string.ob_skip_del_prev_title, R.string.ob_skip_del_prev_msg, R.string.ok, R.string.cancel, object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                // With the skip extra, the activity finishes back to its caller. Otherwise the
                // flow moves on to the battery screen without the service being enabled.
                if(intent.hasExtra("com.telleria.circlehome.EXTRA_SKIP")){
                    finish()
                }
                else{
                    if (!intent.hasExtra("com.telleria.circlehome.EXTRA_SKIP")) {
                        startBatteryWLActivity()
                    }
                }
            }
        }, DismissDialogListener.INSTANCE)

        // The null-safe call covers a missing dialog. Making it cancelable lets the user dismiss
        // it with back or an outside tap, without choosing either button.
        dlg?.setCancelable(true)
    }

    /**
     * A shared, stateless listener used for the dialog's cancel button.
     */
    private class DismissDialogListener : DialogInterface.OnClickListener {
        companion object {
            val INSTANCE = DismissDialogListener()
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Started without flags, so this activity remains beneath the battery screen.
     */
    private fun startBatteryWLActivity(){
        val intent = Intent()
        intent.setClass(applicationContext, BatteryWLActivity::class.java)
        startActivity(intent)
    }

}
