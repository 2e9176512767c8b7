/*
 * Shows the introduction to the primary account holder login, reusing the shared onboarding layout
 * with its own image, title, message and continue text. Continue starts
 * TmoLoginUtils.startLoginFlow with true and does not finish this screen. Unlike the deletion
 * screen, the toolbar back arrow stays active and routes to onBackPressed. disableCheck is
 * overridden to return true for the base class.
 */
package com.telleria.circlehome.ui.ob.admin.login

import android.os.Bundle
import android.view.View

import com.telleria.circlehome.ui.BaseToolbarActivity
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R
import kotlinx.android.synthetic.main.activity_adminob_abs1.*

class TMOIntroActivity : BaseToolbarActivity() {
    override fun getContentLayoutResId() = R.layout.activity_adminob_abs1

    override fun disableCheck(): Boolean {
        return true
    }

    override fun initViews() {
        Logger2.d(TAG, "initViews")

        val builder = ToolbarBuilder()
        setToolbar(builder)

        mImgBack.setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        imgAdminObMain.setImageResource(R.drawable.ic_ob_login_intro)
        txtAdminObTitle.setText(R.string.primaryaccountholder)
        txtAdminObMsg.setText(R.string.tmo_adminintro_msg)
        btnAdminObContinue.setText(R.string.continue_txt)
        btnAdminObContinue.setOnClickListener(ContinueClickListener())
    }

    private inner class ContinueClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            TmoLoginUtils.startLoginFlow(this@TMOIntroActivity, true)
        }
    }

    companion object {
        private val TAG = TMOIntroActivity::class.java.canonicalName
    }
}
