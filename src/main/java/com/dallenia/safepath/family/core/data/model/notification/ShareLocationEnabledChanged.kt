/*
 * Wraps a single Boolean; data class equality compares only that flag.
 */
package com.dallenia.safepath.family.core.data.model.notification

data class ShareLocationEnabledChanged(
        val shareLocationEnabledChanged: Boolean
)
