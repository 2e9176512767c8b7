/*
 * Holds a call notification: the call record plus its contact name.
 */
package com.dallenia.safepath.family.core.data.model.notification

import com.dallenia.safepath.family.core.data.model.Call

data class DeviceCall(
    val call: Call,
    val contactName: String
)
