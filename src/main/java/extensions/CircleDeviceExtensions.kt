package extensions

import com.dallenia.safepath.family.core.data.model.circle.CircleDevice

/**
 * The id a router-side device is known by in the app's own device list (its uid).
 */
fun CircleDevice.deviceId(): String = uid
