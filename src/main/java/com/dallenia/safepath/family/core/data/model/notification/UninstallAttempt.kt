/*
 * Carries a single name string; data class equality compares only that name.
 */
package com.dallenia.safepath.family.core.data.model.notification

data class UninstallAttempt(
    val name: String
)
