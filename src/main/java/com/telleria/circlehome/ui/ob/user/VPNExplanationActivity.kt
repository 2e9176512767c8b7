/*
 * Onboarding screen that explains the app's VPN use before device admin activation. onCreate fills
 * the shared layout with a title, an image and a styled message whose links are made clickable.
 * The main button opens ActivateAdminActivity, and the bottom button shows the privacy policy.
 * Going back deletes the stored "vccHost" value before the normal back handling runs.
 */
package com.telleria.circlehome.ui.ob.user

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.telleria.circlehome.extensions.setLinkProperties
import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.ui.UiHelper
import com.telleria.circlehome.utils.AppUtils
import com.tornevan.circlego.data.CircleGoDB
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R

class VPNExplanationActivity : BaseToolbarActivity() {

    override fun getContentLayoutResId(): Int {
        return R.layout.activity_userob_abs1
    }

    /**
     * Only the toolbar arrow is hidden; the back key still works through onBackPressed.
     */
    override fun initViews() {
        Logger2.d(TAG, "initViews")
        setToolbar(ToolbarBuilder().setTitle(R.string.ob_user_header))
        mImgBack!!.visibility= View.GONE
    }

    companion object {
        private val TAG = VPNExplanationActivity::class.java.canonicalName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imgMain = findViewById<View>(R.id.imgMain) as ImageView
        val txtContentTitle = findViewById<View>(R.id.txtContentTitle) as TextView
        val txtContentMsg = findViewById<View>(R.id.txtContentMsg) as TextView
        val btnContinue = findViewById<View>(R.id.btnContinue) as Button
        val btnPrivacyPolicy = findViewById<View>(R.id.btnContinueBottom) as Button

        // COMPLEX_UNIT_PX is used because getDimension already returns the size converted to
        // pixels.
        txtContentMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.body2))
        txtContentTitle.setText(R.string.ob_user_vpnexplanation_title)
        txtContentMsg.setText(R.string.ob_user_vpnexplanation_msg)
        // The styled text from UiHelper replaces the plain text set on the line above.
        txtContentMsg.text = UiHelper.styleAnnotatedString(applicationContext,R.string.ob_user_vpnexplanation_msg)

        // This is applied after the final text is in place, so it acts on the styled version.
        txtContentMsg.setLinkProperties()

        imgMain.setImageResource(R.drawable.image_kidob_privacystatement)

        btnContinue.setText(R.string.continue_txt)
        btnContinue.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent()
                // This activity is not finished, so backing out of the admin screen returns here.
                intent.setClass(this@VPNExplanationActivity, ActivateAdminActivity::class.java)
                startActivity(intent)
            }
        })

        // The bottom button is made visible and reused as the privacy policy link.
        btnPrivacyPolicy.visibility=View.VISIBLE
        btnPrivacyPolicy.setText(R.string.privacypolicy)
        btnPrivacyPolicy.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppUtils.showPrivacyPolicy(this@VPNExplanationActivity)
            }
        })
    }

    override fun onBackPressed() {
        // clear the stored VCC host
        CircleGoDB.instance(applicationContext).deleteValue("vccHost")
        // The value is deleted on every back press, before super finishes the activity.
        super.onBackPressed()
    }

}
