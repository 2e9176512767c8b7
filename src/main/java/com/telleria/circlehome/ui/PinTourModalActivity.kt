/*
 * Single-page tour modal that offers to set up a lock PIN. onCreate builds one TourModal, shows it
 * in a ViewPager2 through TourModalAdapter, and labels both buttons. Pressing either button stores
 * "pinModalDisplayed" through CircleDbHelper. The primary button then opens SetLockCodeActivity,
 * while the secondary button only closes the modal.
 */
package com.telleria.circlehome.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.telleria.circlehome.model.CircleDbHelper
import com.telleria.circlehome.model.TourModal
import com.telleria.circlehome.R.id
import com.telleria.circlehome.settings.ui.lockcode.SetLockCodeActivity
import com.valsaro.familycontrols.R

/**
 * PinTourModalActivity - tour modal offering to set up a lock PIN
 */
class PinTourModalActivity : BaseModalActivity() {


    private lateinit var lockPinModal: TourModal

    override lateinit var pagerAdapter: TourModalAdapter

    private fun setModalDisplayed() {
        // The flag is saved as the text "true", not as a boolean.
        CircleDbHelper.instance(applicationContext).storeValue("pinModalDisplayed", "true")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Generate Modal */
        val modalTitle = getResources().getString(R.string.setup_lock_pin)
        // getText keeps any styling spans in the body, unlike getString, which the title uses to
        // get a plain string.
        val modalBody = getResources().getText(R.string.lock_pin_tour_body)
        lockPinModal = TourModal(com.valsaro.familycontrols.R.drawable.ic_image_settings_lockpin, modalTitle, modalBody)
        val modalList: List<TourModal> = listOf(lockPinModal)
        pagerAdapter = TourModalAdapter(modalList)

        val viewPager = findViewById<View>(id.modalViewPager) as ViewPager2
        viewPager.adapter = pagerAdapter

        val primaryButton = findViewById<Button>(id.btnPrimary)
        primaryButton.text = getResources().getString(R.string.setup_lock_pin)
        findViewById<Button>(id.btnPrimary).setOnClickListener { primaryButtonAction() }
        UiHelper.removeBtnAction(findViewById(id.btnPrimary))

        val secondaryButton = findViewById<Button>(id.btnSecondary)
        secondaryButton.text = getResources().getString(R.string.no_thanks)

        findViewById<Button>(id.btnSecondary).setOnClickListener { secondaryButtonAction() }
    }

    override fun primaryButtonAction() {
        // The flag is written before navigating away, so the choice is recorded even though this
        // activity finishes right after starting the next one.
        setModalDisplayed()
        val lockIntent = Intent()
        lockIntent.setClass(applicationContext, SetLockCodeActivity::class.java)
        startActivity(lockIntent)
        finish()

    }

    override fun secondaryButtonAction() {
        setModalDisplayed()
        finish()

    }

}
