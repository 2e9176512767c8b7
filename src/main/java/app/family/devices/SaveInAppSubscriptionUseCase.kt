/*
 * Saves a subscription by calling the repository's update and exposing only its completion or
 * error as a Completable; any entity emitted by the Maybe is discarded.
 */
package app.family.devices

import app.family.repository.impl.CrudRepository
import com.dallenia.safepath.family.core.data.model.InAppSubscription
import io.reactivex.Completable
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable

class SaveInAppSubscriptionUseCase(val repository: CrudRepository<Any, InAppSubscription>): SaveInAppSubscription {
    fun save(inAppSubscription: InAppSubscription): Completable {
        return MaybeIgnoreElementCompletable(
            repository
                .update(inAppSubscription)
        )
    }
}
