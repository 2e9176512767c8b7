package app.utils

import app.ui.util.DeviceUtils

/**
 * The JSON patch that turns original into updated, with whether there is any change
 * (DeviceUtils.createJsonPatch); callable as a function or on the updated object.
 */
fun createJsonPatch(updated: Any, original: Any) = DeviceUtils.createJsonPatch(updated, original)

@JvmName("createJsonPatchOn")
fun Any.createJsonPatch(original: Any) = DeviceUtils.createJsonPatch(this, original)
