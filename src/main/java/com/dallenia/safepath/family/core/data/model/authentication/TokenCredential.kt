/*
 * A Credential that holds a token string and its token type, both mutable.
 */
package com.dallenia.safepath.family.core.data.model.authentication

class TokenCredential(
        var tokenType: String,
        var token: String): Credential()
