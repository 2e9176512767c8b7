/*
 * Wraps a message as a device command of type Message; the private constructor leaves the
 * companion's create as the outside way to build one.
 */
package com.dallenia.safepath.family.core.data.model.command

import com.dallenia.safepath.family.core.data.model.PayloadType
import java.util.Date

class MessageCommand private constructor(val message: Message) :
  DeviceCommand(DeviceCommandType.Message) {
  companion object {
    /**
     * Copies payload, type, createdAt, from and to into the nested Message, then wraps it.
     */
    fun create(message: com.dallenia.safepath.family.core.data.model.Message) =
      Message(message.payload, message.type, message.createdAt, message.from, message.to)
        .let(::MessageCommand)
  }

  data class Message(
    val payload: String,
    val type: PayloadType,
    val createdAt: Date,
    val from: String,
    val to: String
  )
}
