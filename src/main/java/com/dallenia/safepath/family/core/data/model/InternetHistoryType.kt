/*
 * Supplies, for the blocked and the allowed internet history lists, a tab title plus the text and
 * image shown when that list is empty.
 */
package com.dallenia.safepath.family.core.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dallenia.safepath.family.core.R

enum class InternetHistoryType(@StringRes val title: Int,
                               @StringRes val emptyString: Int,
                               @DrawableRes val emptyDrawable: Int) {
    /**
     * Blocked entries use the filtered tab title and filtered empty-state resources.
     */
    Blocked(
        R.string.internet_history_tab_filtered,
        R.string.internet_history_filtered_empty,
        R.drawable.ic_img_usage_empty_filter,
    ),

    Allowed(
        R.string.internet_history_tab_visited,
        R.string.internet_history_visited_empty,
        R.drawable.img_usage_empty_history
    )
}
