/*
 * Subclasses Credential with a required token type and token, plus a nullable id that can be
 * reassigned.
 */
package com.valsaro.familycontrols.data.model

import com.dallenia.safepath.family.core.data.model.authentication.Credential

data class TokenCredential(
    val tokenType: String,
    val token: String,
    var id: String?
): Credential()
