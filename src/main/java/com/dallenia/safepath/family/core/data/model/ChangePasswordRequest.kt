/*
 * Request body carrying the current and the new password for a password change.
 */
package com.dallenia.safepath.family.core.data.model

data class ChangePasswordRequest(
        val oldPassword: String,
        val newPassword: String
)
