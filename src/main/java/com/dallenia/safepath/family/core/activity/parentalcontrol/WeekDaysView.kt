/*
 * Shows a fixed row of seven day labels, Monday through Sunday, and marks which of them are
 * selected. The constructor inflates the layout, binds each day's TextView to its DayOfWeek and
 * fills in three-letter abbreviations from string resources. setDays then restyles every label on
 * each call, so it can be called again with a new selection at any time.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleIds
import app.resources.ViewIds
import java.time.DayOfWeek
import s2.c0.t

class WeekDaysView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Filled once in init with all seven days. mutableMapOf keeps insertion order, so iteration
     * runs from Monday to Sunday.
     */
    private val dayViews: MutableMap<DayOfWeek, TextView> = mutableMapOf()

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_week_days, this, false)
        addView(view)

        // Throws with the resource name if the layout lacks any of the seven day views.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val day1TextView = view.findViewById<TextView>(ViewIds.day1_text_view) ?: missingView(ViewIds.day1_text_view)
        val day2TextView = view.findViewById<TextView>(ViewIds.day2_text_view) ?: missingView(ViewIds.day2_text_view)
        val day3TextView = view.findViewById<TextView>(ViewIds.day3_text_view) ?: missingView(ViewIds.day3_text_view)
        val day4TextView = view.findViewById<TextView>(ViewIds.day4_text_view) ?: missingView(ViewIds.day4_text_view)
        val day5TextView = view.findViewById<TextView>(ViewIds.day5_text_view) ?: missingView(ViewIds.day5_text_view)
        val day6TextView = view.findViewById<TextView>(ViewIds.day6_text_view) ?: missingView(ViewIds.day6_text_view)
        val day7TextView = view.findViewById<TextView>(ViewIds.day7_text_view) ?: missingView(ViewIds.day7_text_view)

        // day1 through day7 in the layout are taken to be Monday through Sunday. Reordering the
        // layout views requires reordering this mapping too.
        dayViews.putAll(
            mapOf(
                DayOfWeek.MONDAY to day1TextView,
                DayOfWeek.TUESDAY to day2TextView,
                DayOfWeek.WEDNESDAY to day3TextView,
                DayOfWeek.THURSDAY to day4TextView,
                DayOfWeek.FRIDAY to day5TextView,
                DayOfWeek.SATURDAY to day6TextView,
                DayOfWeek.SUNDAY to day7TextView,
            )
        )

        // The when covers every DayOfWeek value, so every label gets an abbreviation.
        dayViews.forEach {
            it.value.text = context.getString(
                when (it.key) {
                    DayOfWeek.MONDAY -> StringResources.day_of_week_three_letter_abbreviation_monday
                    DayOfWeek.TUESDAY -> StringResources.day_of_week_three_letter_abbreviation_tuesday
                    DayOfWeek.WEDNESDAY -> StringResources.day_of_week_three_letter_abbreviation_wednesday
                    DayOfWeek.THURSDAY -> StringResources.day_of_week_three_letter_abbreviation_thursday
                    DayOfWeek.FRIDAY -> StringResources.day_of_week_three_letter_abbreviation_friday
                    DayOfWeek.SATURDAY -> StringResources.day_of_week_three_letter_abbreviation_saturday
                    DayOfWeek.SUNDAY -> StringResources.day_of_week_three_letter_abbreviation_sunday
                }
            )
        }
    }

    /**
     * Every day is restyled on each call, so a day left out goes back to the disabled style. An
     * empty list disables all seven days, and the order of days or duplicates in it make no
     * difference.
     */
    fun setDays(days: List<DayOfWeek>) {
        dayViews.forEach {
            if (days.contains(it.key)) {
                // Selected days are passed to t.Q with the Enabled style id and stay reachable by
                // accessibility services. The other days get the Disabled style id and are hidden
                // from those services, so screen readers announce only the selected days.
                t.Q(it.value, StyleIds.SafePath_WeekDaysTextView_Enabled)
                it.value.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            } else {
                t.Q(it.value, StyleIds.SafePath_WeekDaysTextView_Disabled)
                it.value.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }
}
