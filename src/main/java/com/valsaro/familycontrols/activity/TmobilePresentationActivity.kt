/*
 * Supplies the intro slideshow with three slides (general, parental controls and location) and
 * clears stored session data each time the screen is created.
 */
package com.valsaro.familycontrols.activity

import app.asdk.core.AsdkImpl
import android.os.Bundle
import com.dallenia.safepath.family.core.activity.PresentationActivity
import com.dallenia.safepath.family.core.data.model.SlideItem
import com.valsaro.familycontrols.R
import java.util.Collections

class TmobilePresentationActivity : PresentationActivity() {
    override fun getSlideItems(): List<SlideItem> {
        val slides = arrayListOf<SlideItem>()
        // Collections.addAll appends in argument order, so the list holds general, parental
        // controls, location. Each slide pairs a drawable with a title string and a description
        // string.
        Collections.addAll(
                slides,
                SlideItem(R.drawable.img_slide01,
                        resources.getString(R.string.presentation_general_slide_title),
                        resources.getString(R.string.presentation_general_slide_description)),
                SlideItem(R.drawable.img_slide04,
                        resources.getString(R.string.presentation_parental_controls_slide_title),
                        resources.getString(R.string.presentation_parental_controls_slide_description)),
                SlideItem(R.drawable.img_slide02,
                        resources.getString(R.string.presentation_location_slide_title),
                        resources.getString(R.string.presentation_location_slide_description))
        )
        return slides
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the base screen is set up before the session data is
        // cleared.
        AsdkImpl.clearSessionData()
    }
}
