package com.dallenia.safepath.family.core.data.model.circle

/**
 * The parental-control host's answer to a token refresh: a new access token and refresh token.
 * Either may be missing from a faulty answer, which callers reject.
 */
data class CircleTokensResult(
    val accessToken: String?,
    val refreshToken: String?
)
