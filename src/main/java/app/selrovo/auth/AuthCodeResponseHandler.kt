/*
 * Handles a successful biometric auth-code response for the view model. It marks the result as
 * "success" and posts an "approved" verification. It then fills the success icon, message, title
 * and check status icon, and sends one device event plus a screen and a session event. startLogin
 * subscribes it after observeOn(mainThread), so these LiveData setValue calls run on the main
 * thread.
 */
package app.selrovo.auth

import auth.feature.RasAuthcodeResponse
import app.auth.sim.SdkUtil
import app.model.PushRequest
import app.push.Drawables
import app.push.PushResources
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class AuthCodeResponseHandler(private val viewModel: SelroVoViewModel) :
    Consumer<RasAuthcodeResponse> {

    override fun accept(authCodeResponse: RasAuthcodeResponse) {
        Timber.d("AuthCodeResponse $authCodeResponse")
        viewModel.result.setValue(PushRequest("success"))
        // submitVerification returns at once when there is no dat service, but the success screen
        // below is still filled.
        viewModel.submitVerification("approved")
        // Only the icon and message depend on two-factor mode; the title is the same in both
        // branches.
        if (viewModel.twoFactor) {
            viewModel.icon.setValue(Drawables.join_dude_satisfied)
            viewModel.message.setValue(viewModel.activity.resources.getString(PushResources.pin_confirmed_text_msg))
        } else {
            // Update fields for User Success Feedback
            viewModel.icon.setValue(Drawables.user_satisfied_icon)
            viewModel.message.setValue(viewModel.activity.resources.getString(PushResources.bio_confirmed_msg))
        }
        viewModel.title.setValue(viewModel.activity.resources.getString(PushResources.bio_confirmed_title))
        viewModel.statusIcon.setValue(Drawables.check)
        val deviceEvent = SdkUtil.newDeviceEvent(
            "True Native",
            "NativeSelroVo"
        )
        deviceEvent.referrer = SelroVoViewModel::class.java.name
        deviceEvent.send()
        val screenEvent = SdkUtil.newScreenEvent(
            "True Native",
            "SelroVoSuccess"
        )
        screenEvent.name = SelroVoViewModel::class.java.name
        screenEvent.track()
        val sessionEvent = SdkUtil.newSessionEvent(
            "True Native",
            "SelroVoSuccess"
        )
        sessionEvent.currentName = SelroVoViewModel::class.java.name
        sessionEvent.track()
    }
}
