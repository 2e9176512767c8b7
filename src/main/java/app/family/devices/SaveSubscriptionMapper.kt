package app.family.devices

import com.dallenia.safepath.family.core.data.model.InAppSubscription
import u2.d.b_2
import io.reactivex.functions.Function

/**
 * Each apply calls useCase.save, so every emitted subscription is saved.
 */
class SaveSubscriptionMapper(val useCase: SaveInAppSubscriptionUseCase) : Function<InAppSubscription, b_2> {
    override fun apply(inAppSubscription: InAppSubscription): b_2 {
        return useCase.save(inAppSubscription)
    }
}
