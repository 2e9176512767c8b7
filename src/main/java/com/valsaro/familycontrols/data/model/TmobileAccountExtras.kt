/*
 * Bundles profile records, a raw Gson JsonObject payload and accepted profile ids; all three start
 * as null.
 */
package com.valsaro.familycontrols.data.model

import com.google.gson.JsonObject

data class TmobileAccountExtras(
    var profiles: List<TmobileProfileData>? = null,
    var payload: JsonObject? = null,
    var acceptedProfileIds: List<Long>? = null
)
