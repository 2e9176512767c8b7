package app.sdk.io

import java.util.concurrent.Callable
import io.reactivex.ObservableEmitter

/**
 * Unit of work for OperationQueue; for unique operations, key is held in activeOperationIds.
 */
open class Operation {
    var key: String? = null
    var callable: Callable<Any?>? = null
    var result: Any? = null

    // If false - task will just run, otherwise will check to make
    // sure unique task is not already queued
    var unique = false

    // Set to false when a unique task with the same key is already queued,
    // true once the task has been added to the queue
    var queued = false
    var callback: ObservableEmitter<Any?>? = null
}
