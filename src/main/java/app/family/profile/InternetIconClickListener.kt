/*
 * On a click, reloads the profile's devices on the io scheduler while a progress indicator shows,
 * then acts on the ui scheduler. The click either opens the upselling flow or toggles the
 * profile's internet. Pausing goes through one of three dialogs chosen by the smartphones' VPN
 * state. Resuming calls setProfilePaused directly.
 */
package app.family.profile

import android.os.Handler
import b.l.e.x.h
import android.os.Looper
import android.view.View
import app.R
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import com.dallenia.safepath.family.core.data.model.SmartPhoneData

/**
 * Handles clicks on the internet icon: opens the upselling flow when the price plan requires it,
 * otherwise pauses or resumes the internet of the profile.
 */
class InternetIconClickListener(private val activity: ProfileDetailsActivity) : View.OnClickListener {

    override fun onClick(b: View) {

        activity.analytics.logEvent("InternetIcon")

        with(activity) {
            sliderCardsViewModel.loadDevices(profileId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .doOnSubscribe { setProgressVisible(true, null) }.doFinally { setProgressVisible(false, null) }
                .subscribe({ _ ->
                    val viewModel = sliderCardsViewModel
                    // Both price-plan checks block until their Single emits. Upselling is chosen
                    // only when parental control is restricted and there is no premium plan.
                    if (viewModel.pricePlanService.isParentalControlRestricted(viewModel.deviceList).blockingGet() &&
                        !viewModel.pricePlanService.hasPremiumPlan(viewModel.deviceList).blockingGet()) {
                        startActivityById(R.string.PauseInternetUpsellingFlow)
                    } else {
                        // The view stays disabled for 1000 ms, until ReEnableViewRunnable runs on
                        // the main looper, so repeated taps don't start a second toggle. The
                        // upselling path leaves the view enabled.
                        b.isEnabled = false
                        Handler(Looper.getMainLooper()).postDelayed(ReEnableViewRunnable(b), 1000L)

                        // A null profile ends the click after the view is disabled. A profile with
                        // null data counts as internet disabled.
                        sliderCardsViewModel.getProfile(profileId)?.let { profile ->
                            val internetEnabled = profile.data?.isInternetEnabled ?: false

                            if (internetEnabled) {
                                val deviceList = sliderCardsViewModel.deviceList
                                // smartphones that have the VPN turned off
                                deviceList.filterNot {
                                    (it.data as? SmartPhoneData)?.isVpnEnabled ?: true
                                }.let { devicesWithoutVpn ->
                                    when {
                                        // Devices that are not smartphones count as having the VPN
                                        // on. With 3 smartphones all without VPN,
                                        // NoVpnDialogLambda is shown. With 1 of 3,
                                        // SomeDevicesDialogLambda is shown. An empty list, or none
                                        // without VPN, shows InternetPauseDialogLambda.
                                        devicesWithoutVpn.size == deviceList.size && deviceList.isNotEmpty() ->
                                            showDialog(NoVpnDialogLambda)
                                        devicesWithoutVpn.isNotEmpty() -> showDialog(SomeDevicesDialogLambda(this, profile, internetEnabled))
                                        else -> showDialog(InternetPauseDialogLambda(this, profile, internetEnabled))
                                    }
                                }
                            } else {
                                // Here internetEnabled is false, so true is passed without a
                                // confirmation dialog.
                                setProfilePaused(profileId, !internetEnabled)
                            }
                        }
                    }
                }, { e ->
                    timber.log.Timber.e(e)
                    // The load error is logged, then passed through h.k0 to findByRequest.
                    findByRequest(h.k0(e))
                })
        }
    }
}
