package app.family.history.di

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function
import u2.d.f0.e.f.q

class ProfileListMapper(val index: Int) : Function<List<Profile>, q<Pair<List<Profile>, Boolean>>> {
    override fun apply(profiles: List<Profile>): q<Pair<List<Profile>, Boolean>> =
            if (profiles.size >= 8) {
                q(profiles.chunked(6)[index] to true)
            } else q(profiles to false)
}
