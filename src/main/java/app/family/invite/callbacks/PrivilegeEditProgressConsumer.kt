package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity
import com.dallenia.safepath.family.core.data.model.ProfileType
import u2.d.e0.f

class PrivilegeEditProgressConsumer<T> (
        private val activity : PrivilegeEditActivity,
        type : ProfileType
    ) : f<T> {
    /**
     * The received value is ignored and progress is always shown; the profile type is never
     * stored.
     */
    override fun accept(o : T ) = activity.setProgressVisible(true, null)
}
