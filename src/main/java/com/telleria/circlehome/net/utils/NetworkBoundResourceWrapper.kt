/*
 * Merges several NetworkBoundResource instances into one MediatorLiveData that first emits loading
 * and then one final ApiResult. Callers add resources, then call execute, which runs them either
 * all at once or one after another. In concurrent mode, per-source observers share a results list,
 * a last-error index and a remaining counter through Ref.IntRef holders. In sequential mode, each
 * source's observer starts the next source only after a success, so the first error ends the
 * chain.
 */
package com.telleria.circlehome.net.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.telleria.circlehome.utils.Logger2
import kotlin.jvm.internal.Ref

class NetworkBoundResourceWrapper <Request, Result> {
    internal val TAG = NetworkBoundResourceWrapper::class.java.canonicalName
    enum class ExecutionType {
        CONCURRENT,
        SEQUENTIAL
    }

    private val backingList = ArrayList<NetworkBoundResource<Request, Result>>()
    /**
     * The same instance is returned by every execute call and receives every emission.
     */
    internal val mediatorLiveData = MediatorLiveData<ApiResult<Result>>()

    // Collects finished results; once all sources are done, emits the last error if any, else the last result.
    private class ConcurrentResultObserver<Request, Result> (
            private val source: LiveData<ApiResult<Result>>,
            private val wrapper: NetworkBoundResourceWrapper<Request, Result>,
            private val results: ArrayList<ApiResult<Result>>,
            private val lastErrorIndex: Ref.IntRef,
            private val remaining: Ref.IntRef): Observer<ApiResult<Result>> {

        override fun onChanged(resource: ApiResult<Result>?) {
            Logger2.d(wrapper.TAG, "executeConcurrent RESULT $resource")
            // Statuses other than SUCCESS and ERROR, such as loading, are ignored, and the source
            // stays attached until it finishes.
            when(resource!!.status) {
                Status.SUCCESS,
                Status.ERROR -> {
                    // Detaching the finished source ensures it is counted only once.
                    wrapper.mediatorLiveData.removeSource(source)
                    results.add(resource)
                    if (resource.status == Status.ERROR) {
                        lastErrorIndex.element = results.lastIndex
                    }
                    remaining.element--
                }
                else -> {}
            }

            // Results are stored in completion order, not in add order. For example, with three
            // sources finishing S, E, S, results is [S, E, S] and lastErrorIndex is 1, so E is
            // emitted once remaining reaches 0.
            if (remaining.element == 0) {
                val idx = lastErrorIndex.element
                // With no error, the result that finished last is emitted.
                wrapper.mediatorLiveData.value = if (idx<0) results.last() else results[idx]
            }
        }
    }

    private fun executeConcurrent() {
        Logger2.d(TAG, "executeConcurrent START")
        mediatorLiveData.value = ApiResult.loading(null)
        // Ref.IntRef lets every observer decrement and read the same counter.
        var remaining = Ref.IntRef()
        remaining.element = backingList.size
        var lastErrorIndex = Ref.IntRef()
        lastErrorIndex.element = -1
        val results = ArrayList<ApiResult<Result>>()
        backingList.forEach {
            val d = it.asLiveData()
            mediatorLiveData.addSource(d, ConcurrentResultObserver<Request, Result>(d, this, results, lastErrorIndex, remaining))
        }
        Logger2.d(TAG, "executeConcurrent END")
    }

    private fun executeSequential() {
        Logger2.d(TAG, "executeSequential START")
        mediatorLiveData.value = ApiResult.loading(null)
        executeSequentialHelper(0, null)
        Logger2.d(TAG, "executeSequential END")
    }

    // Runs the resource at index; on success moves on to the next one, on error stops and emits the error.
    private fun executeSequentialHelper(index: Int, lastResult: ApiResult<Result>?) {
        // Reached only after every source has succeeded, so lastResult is the last source's
        // success result.
        if (index == backingList.size) {
            mediatorLiveData.value = lastResult
            return
        }
        val source = backingList[index].asLiveData()
        mediatorLiveData.addSource(source, object: Observer<ApiResult<Result>> {
            override fun onChanged(resource: ApiResult<Result>?) {
                Logger2.d(TAG, "executeSequential RESULT $resource")
                when(resource!!.status) {
                    Status.SUCCESS -> {
                        // The source is removed before moving on so it cannot fire again and
                        // restart the chain.
                        mediatorLiveData.removeSource(source)
                        executeSequentialHelper(index+1, resource)
                    }
                    Status.ERROR -> {
                        mediatorLiveData.removeSource(source)
                        // The error stops the chain, and later sources are never observed.
                        mediatorLiveData.value = resource
                    }
                    else -> {}
                }
            }
        })
    }

    fun add(nbr: NetworkBoundResource<Request, Result>) {
        backingList.add(nbr)
    }

    fun execute(type: ExecutionType): MediatorLiveData<ApiResult<Result>> {
        if (backingList.isEmpty()) {
            // An empty list is rejected because neither mode would otherwise emit anything after
            // loading.
            throw IllegalArgumentException("Backing list is empty")
        }
        when(type) {
            ExecutionType.CONCURRENT -> executeConcurrent()
            ExecutionType.SEQUENTIAL -> executeSequential()
        }
        return mediatorLiveData
    }
}
