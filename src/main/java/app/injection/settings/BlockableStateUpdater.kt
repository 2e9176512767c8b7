/*
 * Used as an RxJava map step, it sets one blockable's state inside the emitted Profile by updating
 * the matching platforms entry or appending a new one, then returns the same profile object.
 * Setting Off or Unmanaged also removes that blockable's time limits and reward time limits.
 */
package app.injection.settings

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import java.util.ArrayList

class BlockableStateUpdater(
    val repository: InternetUsageRepository,
    val blockableId: String, val state: ProfileBlockableState
) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        val profile: Profile = o as Profile

        profile.data.platforms = profile.data.platforms ?:  ArrayList()
        val blockable = profile.data.platforms
            .firstOrNull { b -> b.id == blockableId  }
        blockable?.state = state
        // Appends only when no entry matched, so an id already in the list is updated in place
        // instead of being added a second time.
        blockable ?: profile.data.platforms.add(
            ProfileBlockable(blockableId,
                state
            )
        )

       if (state == ProfileBlockableState.Off || state == ProfileBlockableState.Unmanaged) {
            // clear any time limits from app
            profile.data.timeLimits?.removeIf(TimeLimitPredicate(blockableId))
            profile.data.reward?.timeLimits?.removeIf(RewardTimeLimitPredicate(blockableId))
       }
        return profile
    }
}
