/*
 * Turns an OperationCallable into work for OperationQueue: on subscribe it wraps the callable and
 * the emitter in an Operation and places it on the shared pending queue, where a worker later
 * delivers the result to the emitter. The callable must be a RetryingHttpCall, because the cast
 * reads its retryEnabled flag to decide uniqueness and its tag becomes the key. A unique key
 * already in activeOperationIds is not queued, and subscribe then throws
 * DuplicateNetworkOperationException.
 */
package app.sdk.io

import app.retry.RetryingHttpCall
import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException
import timber.log.Timber
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class OperationSubscriber<T>(private val operation: OperationCallable<T>)
    : ObservableOnSubscribe<Any?> {
    @Throws(DuplicateNetworkOperationException::class)
    override fun subscribe(it: ObservableEmitter<Any?>) {
        val operationObject = Operation()
        operationObject.callable = operation
        // Only calls with retry enabled are deduplicated by key.
        operationObject.unique = (operation as RetryingHttpCall<*>).retryEnabled
        operationObject.key = operation.tag
        operationObject.callback = it

        operationObject.apply {
            key?.let {
                if (unique) {
                    // add returns false when the key is already present, and the set is
                    // synchronized, so two subscribers cannot both claim the same key.
                    if (OperationQueue.activeOperationIds.add(it)) {
                        operationObject.queued = true
                        try {
                            OperationQueue.pendingOperations.add(this)
                        } catch (e: Exception) {
                            // If the queue rejects the operation, for example when all 150 slots
                            // are taken, the key is released so it does not stay claimed with no
                            // worker to free it.
                            OperationQueue.activeOperationIds.remove(it)
                            throw e
                        }
                        Timber.d("Added operation $key to queue.")
                        operationObject.queued = true
                    } else {
                        Timber.d("Operation       $key already queued.")
                        operationObject.queued = false
                    }
                } else {
                    OperationQueue.pendingOperations.add(this)
                    operationObject.queued = true
                }
            } ?: run {
                OperationQueue.pendingOperations.add(this)
                queued = true
            }
        }

        // After this, cancelled is false only when a unique key was already claimed, and that case
        // throws below without queuing anything for this emitter.
        operation.cancelled = operationObject.queued

        if (!operation.cancelled) {
            throw DuplicateNetworkOperationException(
                "129",
                "Duplicate Network Operation ${operationObject.key}"
            )
        }
    }
}
