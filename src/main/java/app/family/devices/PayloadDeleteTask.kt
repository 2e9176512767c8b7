/*
 * Callable that builds, when called, a Completable over the id-to-type map. For each voice entry
 * it starts a separate delete of that id, retried once with failures dropped; other types are
 * skipped. The returned Completable does not wait for those deletes.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.PayloadType
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import java.util.concurrent.Callable

class PayloadDeleteTask<V> : Callable<CompletableSource> {
    val store: MessageService
    val entries: Map<Long, PayloadType>

    constructor(store: MessageService, entries: Map<Long, PayloadType>) : super() {
        this.store = store
        this.entries = entries
    }

    override fun call(): CompletableSource {
        return Observable.fromIterable(entries.entries).flatMapCompletable { entry ->
            val longValue = entry.key
            // Ordinal 1 is the voice payload type
            if (entry.value.ordinal == 1) {
                timber.log.Timber.d("Deleting voice payload with id " + longValue)
                store.voiceMessagesRepository.deleteById(longValue).retry(1L).onErrorComplete().subscribe()
            }
            Completable.complete()
        }
    }
}
