/*
 * Shows the outcome of a push sign-in. It reads the fragment arguments, binds an activity-scoped
 * view model, and then does one of two things: for a push that is not approved it shows a failure
 * and closes the activity after four seconds, and for an approved one it calls startLogin when the
 * authentication order names "bio". onViewCreated must bind the view before loadArguments runs,
 * because loadArguments writes to binding and sets the lateinit viewModel that the observer and
 * every later lifecycle hook read. Results then reach AuthenticationResultObserver. Meanwhile
 * onPause and onResume report analytics events chosen by the current result status.
 */
package app.push.bio.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.sdk.selrovo.R
import app.ui.binding3.PushBioAuthenticationFragmentBinding
import app.push.api.PushRepository
import app.selrovo.auth.BioAuthViewModelFactory
import app.selrovo.auth.SelroVoViewModel
import app.auth.sim.SdkUtil
import timber.log.Timber

class PushBioAuthenticationFragment : Fragment(R.layout.push_bio_authentication_fragment) {
    /**
     * Read from the "2fa_flow" argument; it decides whether the result observer shows the redirect
     * toast.
     */
    var isTwoFactorFlow: Boolean = false
    lateinit var viewModel: SelroVoViewModel
    lateinit var binding: PushBioAuthenticationFragmentBinding

    fun loadArguments() {
        arguments?.run {
            isTwoFactorFlow = getBoolean("2fa_flow")
            // Defaults to "denied" when the key is absent, so a bundle without it takes the
            // failure branch below.
            val isPushValid = getString("is_push_valid", "denied")
            @Suppress("UNCHECKED_CAST") val oauthParam = getSerializable("oauthParam") as MutableMap<String, String>?
            val notificationAuthenticationOrder: Array<String>? = getStringArray("notification_authentication_order")
            // Scoped to the activity, so any fragment of that activity asking for this view model
            // class gets the same instance, and the factory arguments only apply when that
            // instance is first created.
            viewModel = ViewModelProvider(
                requireActivity(),
                BioAuthViewModelFactory(
                    activity,
                    PushRepository(activity),
                    oauthParam,
                    isTwoFactorFlow
                )
            )[SelroVoViewModel::class.java].also {
                // lastDat holds the push_status argument, which the order check below compares
                // with "not_received".
                it.lastDat = getString("push_status")
                it.userId = getString("notification_url")
            }
            binding.viewModel = viewModel
            binding.lifecycleOwner = this@PushBioAuthenticationFragment
            binding.executePendingBindings()
            // Worked cases for an approved push. Order ["pin","bio"] calls startLogin through the
            // second slot. Order ["bio"] calls startLogin only when lastDat is "not_received";
            // otherwise it clears loading and logs. Three entries also clear loading and log. With
            // no order at all, nothing happens.
            when {
                // The comparison ignores case, so "APPROVED" counts as approved. Any other value,
                // including the "denied" default, is passed to showFailure.
                !isPushValid.equals("approved", true) -> {
                    viewModel.showFailure(isPushValid)
                    Handler().postDelayed(FinishActivityTask(this@PushBioAuthenticationFragment), 4000)
                }
                notificationAuthenticationOrder != null -> viewModel.apply {
                    // postValue hands the flag to observers later on the main thread rather than
                    // immediately.
                    loading.postValue(true)
                    if (lastDat.equals("not_received", true) && notificationAuthenticationOrder.size == 1) {
                        if (notificationAuthenticationOrder[0].equals("bio", true)) startLogin()
                    } else if (notificationAuthenticationOrder.size == 2) {
                        when {
                            notificationAuthenticationOrder[0].equals("bio", true) -> startLogin()
                            notificationAuthenticationOrder[1].equals("bio", true) -> startLogin()
                        }
                    } else {
                        loading.postValue(false)
                        Timber.d("request is already ${viewModel.lastDat}")
                    }
                }
            }
        }
    }

    /**
     * Picks the device event name from the result status at pause time; a null result or null
     * status counts as failure.
     */
    override fun onPause() {
        super.onPause()
        when (viewModel.result.value?.status) {
            "success" -> SdkUtil.newDeviceEvent("True Native", "SelroVoSuccess").apply { referrer = SelroVoViewModel::class.java.name }.send()
            "default" -> SdkUtil.newDeviceEvent("True Native", "NativeSelroVo").apply { referrer = SelroVoViewModel::class.java.name }.send()
            else -> SdkUtil.newDeviceEvent("True Native", "SelroVoFailure").apply { referrer = SelroVoViewModel::class.java.name }.send()
        }
    }

    /**
     * Tracks a screen event and a session event named after the current status, with the same
     * null-as-failure rule as onPause.
     */
    override fun onResume() {
        super.onResume()
        when (viewModel.result.value?.status) {
            "success" -> {
                SdkUtil.newScreenEvent("True Native", "SelroVoSuccess").apply { name = SelroVoViewModel::class.java.name }.track()
                SdkUtil.newSessionEvent("True Native", "SelroVoSuccess").apply { currentName = SelroVoViewModel::class.java.name }.track()
            }
            "default" -> {
                SdkUtil.newScreenEvent("True Native", "NativeSelroVo").apply { name = SelroVoViewModel::class.java.name }.track()
                SdkUtil.newSessionEvent("True Native", "NativeSelroVo").apply { currentName = SelroVoViewModel::class.java.name }.track()
            }
            else -> {
                SdkUtil.newScreenEvent("True Native", "SelroVoFailure").apply { name = SelroVoViewModel::class.java.name }.track()
                SdkUtil.newSessionEvent("True Native", "SelroVoFailure").apply { currentName = SelroVoViewModel::class.java.name }.track()
            }
        }
    }

    /**
     * The order is required: binding is assigned first because loadArguments writes to it, and the
     * observe call relies on the viewModel that loadArguments creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PushBioAuthenticationFragmentBinding.bind(view)
        loadArguments()
        // The activity is the lifecycle owner, so this observer stays registered for the
        // activity's lifetime rather than this fragment view's.
        viewModel.resultObservable.observe(requireActivity(), AuthenticationResultObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
