/*
 * Groups the access, refresh and local token strings into one value.
 */
package com.dallenia.safepath.family.core.data.model

data class RouterTokenBundle(
    val accessToken: String,
    val refreshToken: String,
    val localToken: String
)
