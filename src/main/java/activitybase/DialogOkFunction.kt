package activitybase

import b.a.a.d

internal class DialogOkFunction(private val parent: DialogBuilderFunction) : (d) -> Unit{
    override fun invoke(p1: d) {
        // The main screen is opened before this activity finishes.
        parent.activity.openMainActivity()
        parent.activity.finish()
    }
}
