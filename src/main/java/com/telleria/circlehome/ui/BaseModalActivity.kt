package com.telleria.circlehome.ui

import android.os.Bundle
import com.valsaro.familycontrols.R

/**
 * Base of the tour modals: a pager of TourModal pages (the screen sets pagerAdapter) above a
 * primary and a secondary button whose actions the screen gives.
 */
abstract class BaseModalActivity : LockableActivity() {

    abstract var pagerAdapter: TourModalAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_modal)
    }

    abstract fun primaryButtonAction()

    abstract fun secondaryButtonAction()
}
