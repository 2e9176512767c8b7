/*
 * When run, queues device registration under the stored device's name. If there is no stored
 * device, or its name is null or empty, it falls back to WearHelper.deviceModel(). For example, a
 * device with name "" registers under the model string.
 */
package app.di.provider4

import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import io.reactivex.functions.Action

internal class RegisterDeviceAction(private val activity: TmobilePrivacyStatementActivity) : Action {

    override fun run() {
        val device = activity.viewModel.deviceService.get()
        val name = (device?.name) ?: ""
        RegisterJobIntentService.enqueueRegister(activity, if (name.isEmpty()) WearHelper.deviceModel() else name, null)
    }
}
