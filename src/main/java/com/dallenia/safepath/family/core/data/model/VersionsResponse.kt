/*
 * Groups version data for five components, each held as a VersionData.
 */
package com.dallenia.safepath.family.core.data.model

data class VersionsResponse(
    val circleservers: VersionData,
    val database: VersionData,
    val firmware: VersionData,
    val platforms: VersionData,
    val torlist: VersionData
)
