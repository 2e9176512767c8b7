package app.family.devices

import app.family.repository.impl.CrudRepository
import com.dallenia.safepath.family.core.data.model.InAppSubscription
import u2.d.b_2
import u2.d.f0.e.c.q

class SaveInAppSubscriptionUseCase(val repository: CrudRepository<Any, InAppSubscription>): SaveInAppSubscription {
    /**
     * update is called right away, so with InAppSubscriptionRepositoryImpl the preference write
     * happens here, not later.
     */
    fun save(inAppSubscription: InAppSubscription): b_2 {
        return q(
            repository
                .update(inAppSubscription)
        )
    }
}
