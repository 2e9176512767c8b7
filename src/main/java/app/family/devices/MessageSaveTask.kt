/*
 * Callable that defers saving one sent message: nothing is stored until call runs, which hands the
 * message to saveSentMessage and returns its result.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.Message
import java.util.concurrent.Callable

class MessageSaveTask<V> : Callable<Any?> {
    val message: Message
    val task: MessageService

    constructor(task: MessageService, message: Message) : super() {
        this.task = task
        this.message = message
    }

    override fun call(): Any? {
        return task.saveSentMessage(message)
    }
}
