/*
 * Shows a one-page modal whose image, title and body text come from a TourModal, with the profile
 * name and the top hidden platform filled into replacement tags in the body. The page is handed to
 * a TourModalAdapter on the ViewPager2. Tapping the primary button stores a per-profile flag
 * through CircleDbHelper and closes the screen. The secondary button is hidden and does nothing.
 */
package com.telleria.circlehome.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.telleria.circlehome.model.CircleDbHelper
import com.telleria.circlehome.model.CircleProfile
import com.telleria.circlehome.model.TourModal
import com.valsaro.familycontrols.R

class UsageTourModalActivity: BaseModalActivity() {

    private lateinit var usageModal: TourModal

    override lateinit var pagerAdapter: TourModalAdapter

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editableProfile = CircleProfile.getEditableInstance(applicationContext)
        val profileName = editableProfile.name
        // A missing extra falls back to 1, which keeps the singular body text chosen below.
        val totalHidden = intent.getIntExtra(
            "com.telleria.circlehome.TOTAL_HIDDEN_PLATFORMS",
            1
        )
        val topHiddenPlatform = intent.getStringExtra(
            "com.telleria.circlehome.TOP_HIDDEN_PLATFORM"
        )

        val tagName = resources.getString(R.string.textreplace_name)
        val tagPlatform = resources.getString(R.string.textreplace_platform)

        val pageTitle = resources.getString(R.string.usage_tour_title)

        val bodyPageText = resources.getText(R.string.usage_tour_body_1)

        usageModal =
            TourModal(
                R.drawable.ic_image_usage_hiddenplatforms,
                pageTitle,
                bodyPageText
            )

        // more than one hidden platform uses the plural body text
        if (totalHidden > 1) {
            usageModal.message = resources.getString(R.string.usage_tour_body_2)
        }

        // getText can return a styled CharSequence, and toString drops any styling so the tags can
        // be replaced as plain text.
        var message = usageModal.message.toString()
        // The match is case-sensitive and swaps every occurrence, so a body with the name tag
        // twice gets the profile name twice.
        message = message.replace(tagName, profileName, false)
        // Without the platform extra, the platform tag stays in the shown text unchanged.
        if (topHiddenPlatform != null)
            message = message.replace(tagPlatform, topHiddenPlatform, false)
        usageModal.message = message

        pagerAdapter =
            TourModalAdapter(
                listOf(usageModal)
            )
        findViewById<ViewPager2>(com.telleria.circlehome.R.id.modalViewPager).adapter = pagerAdapter

        val btnPrimary = findViewById<Button>(com.telleria.circlehome.R.id.btnPrimary)
        btnPrimary.text = resources.getString(R.string.ok)
        btnPrimary.setOnClickListener { primaryButtonAction() }

        UiHelper.removeBtnAction(btnPrimary)

        findViewById<Button>(com.telleria.circlehome.R.id.btnSecondary).visibility = View.GONE

    }
    //endregion

    /**
     * marks the usage modal as displayed for the current profile and closes the screen
     */
    override fun primaryButtonAction() {
        val editableProfile = CircleProfile.getEditableInstance(applicationContext)
        val dbHelper = CircleDbHelper.instance(applicationContext)
        // The key is the fixed prefix followed by the profile ID, so each profile keeps its own
        // flag, stored as the string "true".
        dbHelper.storeValue(
            "usageModalDisplayed" + editableProfile.profileID,
            "true")
        finish()
    }

    override fun secondaryButtonAction() {
        // noop
    }

}
