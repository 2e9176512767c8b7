/*
 * Receives the linked-check result from EmptyProfilesConsumer. True opens the COPPA introduction
 * and finishes the activity together with those below it sharing its affinity. False is reported
 * as an unknown-error repository failure through the same failure handler used for errors.
 */
package app.accountholder.callbacks

import android.content.Intent
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import app.network.api.error.ErrorType
import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation that opens the COPPA introduction, or reports an unknown error.
 */
class CoppaNavigationConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Boolean> {

    override fun accept(it: Boolean) {
        val next = it
        val b = activity
        if (next) {
            b.startActivity(Intent(b, CoppaIntroductionActivity::class.java))
            b.finishAffinity()
        } else {
            b.handleDeviceRegistrationFailure(RepositoryException(ErrorType.UNKNOWN_ERROR))
        }
    }
}
