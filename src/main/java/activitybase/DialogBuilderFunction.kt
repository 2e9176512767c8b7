package activitybase

import app.resources.StringResources
import b.a.a.d

/**
 * Returns the same d instance it receives, after configuring it with the given message.
 */
internal class DialogBuilderFunction(val activity: ProfileBaseActivity, private val message: String) : (d) -> d{
    override fun invoke(p1: d): d {
        p1.n(StringResources.app_name)
        p1.g(null, message)
        p1.k(StringResources.ok, onClick = DialogOkFunction(this))
        p1.b(false)

        return p1
    }
}
