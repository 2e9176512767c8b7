package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.PrivilegeChooserActivity
import u2.d.e0.f

class PrivilegeChooserProgressConsumer<T> (
        private val activity : PrivilegeChooserActivity
    ) : f<T> {
    /**
     * The received value is ignored; progress is always shown.
     */
    override fun accept(o : T ) = activity.setProgressVisible(true, null)
}
