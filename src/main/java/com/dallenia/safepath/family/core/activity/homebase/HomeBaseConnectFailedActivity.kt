/*
 * Shows the screen for a failed home base connection, with text and buttons chosen from two intent
 * extras: the error type and whether a firmware upgrade was running. onCreate reads both extras
 * and then wires the views. It picks a description for the error type and appends a styled,
 * clickable "try again" phrase to it. Cancel always goes to the dashboard. Skip is offered only
 * for a general failure outside a firmware upgrade. setupViews builds the toolbar and its help
 * menu.
 */
package com.dallenia.safepath.family.core.activity.homebase

import activitybase.SecureActivity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.family.devicetracking.ToolbarBuilder
import app.homebase.ConnectFailedClickListener
import app.resources.MenuResIds
import app.resources.StringResources
import app.resources.StyleIds
import app.resources.ViewIds
import app.ui.binding.ActivityHomeBaseConnectFailedBinding
import com.dallenia.safepath.family.core.data.model.HomeBaseConnectErrorType

class HomeBaseConnectFailedActivity : SecureActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Starts as GENERAL and is replaced in onCreate by the intent extra when one is present.
     */
    var errorType = HomeBaseConnectErrorType.GENERAL
    var firmwareUpgrade = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is nullable, so a missing extra yields null and falls back to GENERAL rather
        // than throwing.
        errorType = intent.getSerializableExtra("EXTRA_HOME_BASE_ERROR") as HomeBaseConnectErrorType?
            ?: HomeBaseConnectErrorType.GENERAL
        firmwareUpgrade = intent.getBooleanExtra("EXTRA_FIRMWARE_UPGRADE", false)

        val binding =
            ActivityHomeBaseConnectFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both conditions must hold for skip to show. For example, a FIRMWARE error, or a GENERAL
        // error with firmwareUpgrade true, removes the button from the layout.
        if (errorType == HomeBaseConnectErrorType.GENERAL && !firmwareUpgrade) {
            binding.skipButton.setOnClickListener {
                startActivityById(StringResources.HomeBaseFindActivity)
            }
        } else {
            binding.skipButton.visibility = View.GONE
        }

        binding.cancelTextView.setOnClickListener {
            startActivityById(StringResources.DashboardActivity)
        }

        // Only FIRMWARE and HARDWARE_MULTIPLE have their own text; GENERAL and any other value
        // share the general description.
        val textDescription = when (errorType) {
            HomeBaseConnectErrorType.FIRMWARE -> {
                getString(StringResources.home_base_connect_failed_firmware_error_description)
            }
            HomeBaseConnectErrorType.HARDWARE_MULTIPLE -> {
                getString(StringResources.home_base_connect_failed_multiple_hardware_error_description)
            }
            else -> {
                getString(StringResources.home_base_connect_failed_general_error_description)
            }
        }

        val textTryAgain = getString(StringResources.home_base_connect_failed_try_again)
        val spannable = SpannableStringBuilder().apply {
            append(textDescription)
            append(" ")
            append(textTryAgain)

            // Both ranges start one past the description so the joining space is left unstyled
            // and is no link.
            setSpan(
                TextAppearanceSpan(this@HomeBaseConnectFailedActivity, StyleIds.SafePath_Text_Button_ColorA),
                textDescription.length + 1,
                textDescription.length + textTryAgain.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Uses the same range as the style span above. For example, a 20-character description
            // and a 9-character phrase give a 30-character text with the space at index 20, and
            // both spans cover 21 to 30.
            setSpan(
                ConnectFailedClickListener(this@HomeBaseConnectFailedActivity),
                textDescription.length + 1,
                textDescription.length + textTryAgain.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.connectHomeBaseFailedDescription.text = spannable
        // The click span only receives taps when the TextView uses LinkMovementMethod.
        binding.connectHomeBaseFailedDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setupViews() {
        ToolbarBuilder.create(this).run {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            title = getString(StringResources.home_base_title)
            menuRes = MenuResIds.menu_activity_home_base_connect_failed
            // Returns true only for the help item, to mark it handled; any other item returns
            // false and is left to other handlers.
            menuListener = Toolbar.OnMenuItemClickListener {
                when (it.itemId) {
                    ViewIds.menu_help -> {
                        startActivityById(StringResources.HomeBasePairingHelpActivity)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            homeAsUpEnabled = true
            build()
        }
    }
}
