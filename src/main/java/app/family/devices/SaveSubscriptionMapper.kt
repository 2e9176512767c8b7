/*
 * Maps each subscription to the Completable from SaveInAppSubscriptionUseCase.save, so a stream
 * step can persist it.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.InAppSubscription
import io.reactivex.Completable
import io.reactivex.functions.Function

class SaveSubscriptionMapper(val useCase: SaveInAppSubscriptionUseCase) : Function<InAppSubscription, Completable> {
    override fun apply(inAppSubscription: InAppSubscription): Completable {
        return useCase.save(inAppSubscription)
    }
}
