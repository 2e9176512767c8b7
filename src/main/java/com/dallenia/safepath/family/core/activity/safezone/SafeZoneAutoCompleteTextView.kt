package com.dallenia.safepath.family.core.activity.safezone

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Only the two-argument constructor exists, so this view can be created only by inflating a
 * layout.
 */
class SafeZoneAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Suggestions are filtered whatever the length of the typed text
    override fun enoughToFilter(): Boolean {
        return true
    }
}
