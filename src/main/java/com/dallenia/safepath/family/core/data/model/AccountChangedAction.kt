/*
 * Enum of account change actions, whose only constant is Update.
 */
package com.dallenia.safepath.family.core.data.model

enum class AccountChangedAction {
    Update;
}
