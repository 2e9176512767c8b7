/*
 * Shows a one-card screen built from the macwarning image, title and message. The card's primary
 * button closes the screen, and its secondary button opens the macwarning URL.
 * MacWarningFeatureComponent is added to the base component list, and customizeUX lets each listed
 * component adjust this activity.
 */
package com.telleria.circlehome.ui.devices

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.telleria.circlehome.ui.LockableActivity
import com.telleria.circlehome.ui.MacWarningFeatureComponent
import com.telleria.circlehome.ui.UiHelper
import com.telleria.circlehome.utils.AppUtils
import com.valsaro.familycontrols.R

class MacRandActivity : LockableActivity() {

    override fun customizeUX() {
        for (cur in featureComponents) {
            cur.setUXForActivity(this)
        }
    }

    override fun initFeatureComponentList() {
        // Calling super first keeps the base class components and appends this one after them.
        super.initFeatureComponentList()
        featureComponents.add(MacWarningFeatureComponent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_empty_card)

        // CardView is a FrameLayout subclass, so the card can be held as a FrameLayout just to add
        // a child.
        val cardContainer: FrameLayout = findViewById<CardView>(R.id.cardContainer)

        val emptyView =
            UiHelper.getFeatureEmptyView(
                this, R.drawable.image_macwarning,
                getString(R.string.macwarning_title),
                getString(R.string.macwarning_msg),
                true, false
            )
        // If the helper returns no view, the card stays empty and neither button gets wired.
        emptyView?.let {
            it.findViewById<Button>(R.id.btnEmptyStart).apply {
                setText(R.string.ok)
                UiHelper.removeBtnAction(this)
                setOnClickListener { finish() }
            }
            it.findViewById<Button>(R.id.btnEmptySkip).apply {
                setText(R.string.learn_more)
                setOnClickListener { AppUtils.openUrl(applicationContext,getString(R.string.macwarning_url)) }
            }
            cardContainer.addView(it)
        }
    }
}
