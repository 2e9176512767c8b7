/*
 * Runs queued Operations on a fixed pool of threads started in the constructor, each looping
 * forever on a shared blocking queue. A worker takes an operation, calls its callable and reports
 * to the operation's emitter: onNext then onComplete for a non-null result, onError otherwise. For
 * unique operations it then removes the key from activeOperationIds, which OperationSubscriber
 * fills when queuing, so the same key can be queued again. Both collections live in the companion,
 * so every OperationQueue shares them.
 */
package app.sdk.io

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import timber.log.Timber
import java.util.Collections
import java.util.SortedSet
import java.util.TreeSet
import java.util.concurrent.ArrayBlockingQueue

class OperationQueue(size: Int) {
    /**
     * Holds the Worker runnables, not the threads that run them.
     */
    var workers: ArrayList<Worker>? = ArrayList(size)

    companion object {
        @JvmField
        val tag: String = "a"

        @JvmField
        var instance: OperationQueue? = null

        // The three codes are consecutive: 1401, 1402 and 1403.
        @JvmField
        val codeQueued: Int = 1400 + 1

        @JvmField
        val codeStarted: Int = codeQueued + 1

        @JvmField
        val codeTimeout: Int = codeStarted + 1

        // Keys of unique operations that are currently queued or running
        @JvmField
        val activeOperationIds: SortedSet<String> = Collections.synchronizedSortedSet(TreeSet())

        // The queue holds at most 150 operations; add on a full queue throws
        // IllegalStateException, and OperationSubscriber relies on that throw to release a claimed
        // key.
        @JvmField
        val pendingOperations: ArrayBlockingQueue<Operation> = ArrayBlockingQueue(150)
    }

    inner class Worker : Runnable {
        override fun run() {
            while (true) {
                // take blocks until an operation is available, so idle workers wait here rather
                // than spin.
                val operation = pendingOperations.take()
                var exception: Exception? = null

                try {
                    Timber.d("Starting Op:    ${operation.key}")
                    val start = System.currentTimeMillis()

                    operation.result = operation.callable?.call()

                    // A null result is reported through onError, never delivered through onNext.
                    if (operation.result != null) {
                        operation.callback?.apply {
                            onNext(operation.result!!)
                            onComplete()
                        }
                    } else {
                        operation.callback?.apply {
                            onError(
                                ASDKException(
                                    String.format(
                                        "IOBroker: Null response from call. %s",
                                        "javaClass"
                                    )
                                )
                            )
                        }
                    }

                    Timber.d("ReqTime: ${System.currentTimeMillis() - start}")
                } catch (err: Exception) {
                    exception = err
                }

                // Exceptions from call or from the callback both end up in onError.
                exception?.apply {
                    operation.callback?.onError(exception)
                }

                // This runs after the callback has been notified, whether the call returned or
                // threw, so a failed unique call does not keep its key claimed.
                if (operation.unique) {
                    operation.key?.let {
                        activeOperationIds.remove(it)
                    }
                }

                Timber.d("Ending Operation: ${operation.key}")
            }
        }

    }

    init {
        for (i in 0 until size) {
            val runnable = Worker()
            workers!!.add(runnable)

            Thread(runnable).apply {
                // Threads are named tag plus index, for example a_0 and a_1 when size is 2.
                name = tag + "_" + i
                start()
            }
        }
    }
}
