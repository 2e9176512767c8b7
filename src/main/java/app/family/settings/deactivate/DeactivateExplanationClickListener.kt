/*
 * On click, opens the deactivate password screen and then finishes the explanation screen.
 */
package app.family.settings.deactivate

import android.view.View
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity

class DeactivateExplanationClickListener(
    private val activity: DeactivateAccountExplanationActivity
) : View.OnClickListener {

    override fun onClick(v: View) = activity.run {
        startActivityById(StringResources.DeactivateAccountPasswordActivity)
        // Finishing after starting the next screen removes this one from the back stack, so Back
        // from the password screen does not return here.
        finish()
    }
}
