/*
 * Holds one account change notification: the action applied and the affected id.
 */
package com.dallenia.safepath.family.core.data.model.notification

import com.dallenia.safepath.family.core.data.model.AccountChangedAction

data class AccountChanged(
    val action: AccountChangedAction,
    val id: String
)
