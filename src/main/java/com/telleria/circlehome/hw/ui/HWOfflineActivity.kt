/*
 * Shows the help screen for a hub that is offline, built on the shared help base activity.
 * onCreate sets the connection-error image and makes the credentials hint and the cancel button
 * visible. It then formats help spans across four text views.
 */
package com.telleria.circlehome.hw.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.telleria.circlehome.R.id
import com.valsaro.familycontrols.R

class HWOfflineActivity : HWHelpBaseActivity() {
    /**
     * This supplies the layout resource that the base class requests through this override.
     */
    override fun getContentLayoutResId(): Int = R.layout.activity_hwoffline

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(id.imgHwOffline).setImageResource(R.drawable.image_home_connectionerror)

        findViewById<TextView>(id.txtUpdateCredentials).visibility = View.VISIBLE
        findViewById<Button>(id.btnCancel).visibility = View.VISIBLE

        // The credentials text view that was made visible above is the fourth view passed in for
        // span formatting.
        formatHelpSpans(
            findViewById<TextView>(id.txtCheckInternet),
            findViewById<TextView>(id.txtCheckConnection),
            findViewById<TextView>(id.txtCheckHomebase),
            findViewById<TextView>(id.txtUpdateCredentials)
        )
    }

    companion object
}
