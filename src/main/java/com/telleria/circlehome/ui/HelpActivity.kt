/*
 * Help screen whose toolbar title, header and body come from intent extras, each falling back to a
 * default string resource when the extra is absent.
 */
package com.telleria.circlehome.ui

import android.os.Bundle
import android.widget.TextView
import com.telleria.circlehome.extensions.setLinkProperties
import com.valsaro.familycontrols.R

class HelpActivity : BaseToolbarActivity() {

    override fun getContentLayoutResId(): Int {
        return R.layout.activity_help
    }

    override fun initViews() {
        // The back button just delegates to onBackPressed, so it behaves like the system back key.
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = applicationContext
        val txtHeader = findViewById<TextView>(R.id.txtHeader)
        val txtBody = findViewById<TextView>(R.id.txtBody)
        val resIdTitle = intent
                .getIntExtra("com.telleria.circlehome.EXTRA_TBTITLERESID", R.string.help)
        val toolbarBuilder = ToolbarBuilder()
                .setTitle(resIdTitle)
        setToolbar(toolbarBuilder)
        val resIdHeader = intent.getIntExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID",
                R.string.devicelist_header)
        txtHeader.setText(getString(resIdHeader))
        val body = intent.getStringExtra("com.telleria.circlehome.EXTRA_HELPBODY")
        // A plain string body takes precedence and is shown as is; only a body given by resource
        // id goes through UiHelper.styleAnnotatedString and gets link handling from
        // setLinkProperties.
        if (body != null) {
            txtBody.text = body
        } else {
            val resIdBody = intent.getIntExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID",
                    R.string.devicelist_body)
            val fmtBody = UiHelper.styleAnnotatedString(context, resIdBody)
            txtBody.text = fmtBody
            txtBody.setLinkProperties()
        }
    }
}
