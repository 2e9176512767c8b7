/*
 * Both result and error may be null, so readers must null-check each of them before use.
 */
package com.dallenia.safepath.homebase.data.model

data class ReportVirtualDeviceResponse(
    val result:String?,
    val error:String?
)
