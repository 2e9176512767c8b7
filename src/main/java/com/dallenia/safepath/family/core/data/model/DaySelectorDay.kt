/*
 * A date with mutable picked and clickable flags; equality and hashing use only the date.
 */
package com.dallenia.safepath.family.core.data.model

import java.util.Date

data class DaySelectorDay(
    var date: Date
) {
    var isPicked: Boolean = false
    var isClickable: Boolean = false
}
