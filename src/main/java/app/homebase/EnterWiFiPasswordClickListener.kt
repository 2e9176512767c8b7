package app.homebase

import android.view.View
import app.R
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordActivity
import com.dallenia.safepath.homebase.data.model.Wifi
import kotlin.jvm.internal.Ref
import org.reactivestreams.Publisher

/**
 * Sends the typed Wi-Fi password to the home base, then polls its status with the local token
 * until the attempt limit stops it.
 */
class EnterWiFiPasswordClickListener(val activity: HomeBaseEnterWiFiPasswordActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val password = activity.binding.passwordInput.password
        val disposables = activity.disposables
        val connectViewModel = activity.viewModel.value
        val ssid = activity.ssid
        val localToken = activity.localToken
        // Sends the Wi-Fi credentials to the home base that was found
        val connectCompletable = connectViewModel.homeBaseService
            .findHomeBase(connectViewModel.appResources.getString(R.string.home_base_client_name))
            .flatMapCompletable(HostConnectMapper(connectViewModel, ssid ?: "", password, localToken ?: ""))
        val statusViewModel = activity.viewModel.value
        val statusToken = activity.localToken
        // One counter is shared by the status filter and the retry condition, so the count carries
        // over each time the status chain is resubscribed.
        val attempts = Ref.IntRef()
        attempts.element = 0
        // Checks the home base's Wi-Fi with the token once it has left PAIRING (or the attempts ran
        // out): a connected Wi-Fi completes, any other state fails (WifiStatusMapper) and the check
        // runs again until the attempt count holds; the last failure goes to the error handler.
        val statusCompletable = statusViewModel.homeBaseService
            .findHomeBase(statusViewModel.appResources.getString(R.string.home_base_client_name))
            .toFlowable()
            .flatMap { host -> WifiPairingMapper(statusViewModel, statusToken ?: "").apply(host) as Publisher<Wifi> }
            .filter(PairingTimeoutPredicate(attempts))
            .lastElement()
            .flatMapCompletable(WifiStatusMapper)
            .toFlowable<Any>()
            .retryUntil(RetryLimitChecker(attempts))
            .ignoreElements()
        // andThen starts status polling only after the credentials were sent. Work runs on io and
        // callbacks on ui, and doFinally hides the progress after success, error or disposal.
        disposables.add(
            connectCompletable.andThen(statusCompletable)
                .subscribeOn(activity.schedulerProvider.io())
                .observeOn(activity.schedulerProvider.ui())
                .doOnSubscribe(EnterWiFiStartConsumer(activity))
                .doFinally(EnterWiFiStopAction(activity))
                .subscribe(
                    ThunkAction(UpdateWifiPasswordSuccessAction(activity)),
                    ConsumerFunctionAdapter(WifiPasswordErrorHandler(activity))
                )
        )
    }
}
