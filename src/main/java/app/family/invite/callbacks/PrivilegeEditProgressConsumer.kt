/*
 * Shows the privilege edit screen's progress indicator whenever any value arrives, regardless of
 * the value.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Consumer

class PrivilegeEditProgressConsumer<T> (
        private val activity : PrivilegeEditActivity,
        type : ProfileType
    ) : Consumer<T> {
    override fun accept(o : T ) = activity.setProgressVisible(true, null)
}
