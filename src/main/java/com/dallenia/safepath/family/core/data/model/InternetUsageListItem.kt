/*
 * Describes one usage list row with optional child rows and classifies its id.
 */
package com.dallenia.safepath.family.core.data.model

import android.util.Patterns
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import java.time.Duration

data class InternetUsageListItem(
    val id: String,
    val name: String,
    val duration: Duration,
    val subItem: Boolean = false,
)
{
    var children: List<InternetUsageListItem>? = null
    var defaultDrawable: Int = -1

    /**
     * A non-numeric id stops at toIntOrNull, so toInt never throws here.
     */
    val isPlatform: Boolean
        get() = id.toIntOrNull() != null && ParentalControlCategoryUtils.isCategoryPlatform(id.toInt())

    /**
     * True only when the whole id matches Android's web URL pattern.
     */
    val isWebsite: Boolean
        get() = Patterns.WEB_URL.matcher(id).matches()
}
