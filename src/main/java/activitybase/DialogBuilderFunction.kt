package activitybase

import app.resources.StringResources
import b.a.a.d

/**
 * Returns the same d instance it receives, after configuring it with the given message.
 */
internal class DialogBuilderFunction(val activity: ProfileBaseActivity, private val message: String) : x2.o.b.l<d, d> {
    override fun d(p1: Any?): Any? {
        val dialog = p1 as d
        dialog.m(StringResources.app_name, null)
        dialog.f(null, message, null)
        dialog.j(StringResources.ok, null, DialogOkFunction(this))
        dialog.b(false)

        return dialog
    }
}
