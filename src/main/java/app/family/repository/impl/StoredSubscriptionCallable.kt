/*
 * Reads the stored subscription JSON and parses it with the repository's Gson; with no stored
 * string the result is null, which MaybeFromCallable turns into an empty completion.
 */
package app.family.repository.impl

import com.dallenia.safepath.family.core.data.model.InAppSubscription
import java.util.concurrent.Callable

class StoredSubscriptionCallable(val repository: InAppSubscriptionRepositoryImpl) :
    Callable<InAppSubscription?> {

    override fun call(): InAppSubscription? {
        val string = repository.localDataSource.getString(PREFS_IN_APP_SUBSCRIPTION, null)
        return repository.gson.fromJson(
            string,
            InAppSubscription::class.java
        )
    }
}
