/*
 * Drives the confirmation screen for a push sign-in. The steps are: read the launching activity's
 * intent extras, apply the requested language, build a TransactionViewModel, log a click event and
 * session data, and subscribe once to the view model's result stream. Three LiveData streams are
 * then observed; two of them hand control to PushBioAuthenticationFragment through
 * navigateToAuthentication, which puts the push outcome into the bundle that becomes that
 * fragment's arguments. onCreateView must bind the view before calling loadConfirmationData,
 * because that method writes binding and creates viewModel, which the observers registered
 * afterwards need. A child map fragment is set up with its gestures turned off.
 */
package app.push.bio.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.action.UserActionEvent.ClickEventBuilder
import app.sdk.selrovo.R
import app.ui.binding3.FragmentPushBioConfirmationBinding
import app.sdk.selrovo.model.Location
import app.push.api.PushRepository
import app.selrovo.auth.ActivityViewModelFactory
import app.selrovo.auth.DatTokenMapper
import app.selrovo.auth.RequestResponseConsumer
import app.selrovo.auth.SuccessConsumer
import app.selrovo.auth.TransactionCallFunction
import app.selrovo.auth.TransactionViewModel
import auth.feature.AppConfig as RunTimeVariables
import app.auth.sim.LanguageCode
import app.auth.sim.SdkUtil
import app.rem.transaction.RemReportManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.valsaro.pushhandlersdk.view.BioActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.Locale
import timber.log.Timber
import unnamed.ResultLambdaConsumer

class PushBioConfirmationFragment : Fragment(), OnMapReadyCallback {
    /**
     * Created in loadConfirmationData with this fragment as the owner, so it is not shared the way
     * the authentication screen's activity-scoped view model is.
     */
    lateinit var viewModel: TransactionViewModel
    var mapFragment: SupportMapFragment? = null
    lateinit var binding: FragmentPushBioConfirmationBinding

    fun loadConfirmationData() {
        requireActivity().apply {
            // Reads the activity's intent extras, not fragment arguments; with no extras, nothing
            // below runs, including creation of the view model.
            intent.extras?.let {
                val id = it.getString("notification_url")
                val order = it.getStringArray("notification_authentication_order")
                it.getBoolean("2fa_flow")
                @Suppress("UNCHECKED_CAST")
                val config: HashMap<String, String>? = it.getSerializable("oauthParam") as HashMap<String, String>?
                if (config?.containsKey("language")!!) {
                    RunTimeVariables.getInstance().retryCount = if ("en" == config!!["language"]) LanguageCode.ENGLISH.code else LanguageCode.SPANISH.code
                }
                // The stored value indexes LanguageCode.values(); if the chosen entry's code is 1,
                // Spanish is used below, and any other code gives English.
                val appLocale = LanguageCode.values()[RunTimeVariables.getInstance().retryCount]
                try {
                    val locale: Locale = if (appLocale.code == 1) Locale("es") else Locale.ENGLISH
                    val res: Resources = resources
                    val conf: Configuration = res.configuration
                    val newConf = Configuration(conf)
                    newConf.setLocale(locale)
                    createConfigurationContext(newConf)
                    // Updates the activity's resources in place, so later string lookups on this
                    // screen use the chosen locale.
                    res.updateConfiguration(newConf, res.displayMetrics)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                viewModel = ViewModelProvider(
                    this@PushBioConfirmationFragment,
                    ActivityViewModelFactory(
                        this,
                        PushRepository(this),
                        config
                    )
                )[TransactionViewModel::class.java]
                // The location extra is a JSON string that Gson parses into Location; a malformed
                // string is logged and the screen continues without a location.
                if (it.containsKey("location")) {
                    try {
                        it.getString("location")?.run {
                                Gson().fromJson(this, Location::class.java).apply {
                                    viewModel.timestampResult.postValue(this)
                                }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                binding.viewModel = viewModel
                binding.lifecycleOwner = this@PushBioConfirmationFragment
                binding.executePendingBindings()
                // A missing title or body falls back to an empty string for the click event.
                val title = it.getString("notification_title") ?: ""
                // Only the builder's construction holds the SdkUtil class lock; setting its fields
                // and sending happen after the lock is released.
                synchronized(SdkUtil::class.java) {
                    ClickEventBuilder(title)
                }.apply {
                    sessionId = it.getString("notification_body") ?: ""
                    // Stores the first authentication order entry, or an empty string when there
                    // is no order.
                    extra = order?.get(0) ?: ""
                }.send()
                            viewModel.loading.postValue(true)
                // Session data for the report manager: flow "bio_push" and component "login", plus
                // headers and client id from the shared config and the repository's stored token.
                // Once filled in, it is built and passed on.
                viewModel.sessionTracker.apply {
                    flow = "bio_push"
                    authParams = RunTimeVariables.getInstance().customHeaders
                    flowComponent = "login"
                    // datConfig must be a PushRepository here; otherwise the cast and !! throw.
                    ssoTtlRemaining = (viewModel.datConfig as PushRepository?)!!.getStoredToken()
                    transId = RunTimeVariables.getInstance().clientId
                    RemReportManager.setSessionData(this.build())
                }
                viewModel.apply {
                    // take(1) ignores any later emission from observeResults. The single result is
                    // mapped by DatTokenMapper and chained into the transaction call for this
                    // notification id. The side-effect consumers run before observeOn, so only the
                    // final subscribers run on the main thread. The disposable is added to the
                    // view model's disposables.
                    disposables!!.add(
                        mivaFen!!.observeResults()
                            .take(1)
                            .map(DatTokenMapper)
                            .flatMap(TransactionCallFunction(this, id))
                            .doOnNext(SuccessConsumer(this))
                            .doOnError(ResultLambdaConsumer<Throwable>(0, this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                RequestResponseConsumer(this),
                                ResultLambdaConsumer<Throwable>(1, this)
                            )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Puts the outcome into the bundle read from intent.extras, and that bundle becomes the
         * new fragment's arguments; if there are no extras, those arguments are null. The host
         * must be a BioActivity, and because the fragment is added rather than replacing anything,
         * the confirmation screen stays beneath it in the container.
         */
        fun navigateToAuthentication(fragment: PushBioConfirmationFragment, isPushValid: String, pushStatus: String) {
            fragment.requireActivity().apply {
                val bundle = intent.extras
                bundle?.putString("is_push_valid", isPushValid)
                bundle?.putString("push_status", pushStatus)
                (this as BioActivity).supportFragmentManager.beginTransaction().apply {
                    add(
                        R.id.container_layout,
                        PushBioAuthenticationFragment().apply {
                            arguments = bundle
                        }
                    )
                }.commit()
            }
        }
    }

    /**
     * The view is bound and the data loaded before the observers below are registered, because
     * those observers need binding and viewModel.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_push_bio_confirmation, container, false).apply {
        binding = FragmentPushBioConfirmationBinding.bind(this)
        loadConfirmationData()
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.getMapAsync(this@PushBioConfirmationFragment)
        // Uses the activity as lifecycle owner, so these observers stay registered until the
        // activity itself is destroyed.
        viewModel.deniedResults.observe(requireActivity(), ConfirmationResultObserver(this@PushBioConfirmationFragment))
        viewModel.statuses.observe(requireActivity(), LocationObserver(this@PushBioConfirmationFragment))
        viewModel.errors.observe(requireActivity(), CancelledObserver(this@PushBioConfirmationFragment))
    }

    override fun onMapReady(map: GoogleMap) {
        map.apply {
            // When the camera starts moving, the scroll container is told not to intercept
            // touches, so the page does not scroll along with the map.
            setOnCameraMoveStartedListener {
                binding.scrollContainer.requestDisallowInterceptTouchEvent(true)
            }
            mapType = GoogleMap.MAP_TYPE_NORMAL
            moveCamera(CameraUpdateFactory.zoomTo(15f))
            uiSettings.setZoomGesturesEnabled(false) //disable all gestures on ImageMap
            uiSettings.isScrollGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isIndoorLevelPickerEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false
            // Padding comes from screen height and is applied once the map has loaded. For
            // example, a 2000 px screen gets 200 px at the top and 900 px at the bottom.
            val height = resources.displayMetrics.heightPixels
            setOnMapLoadedCallback {
                setPadding(0, (height*0.1).toInt(), 0, (height*0.45).toInt())
            }
        }
    }

    /**
     * Every pause sends the same confirm sign-in device event, whatever the status.
     */
    override fun onPause() {
        super.onPause()
        SdkUtil.newDeviceEvent("True Native", "SelroVoConfirmSignIn").apply {
            referrer = PushBioConfirmationFragment::class.java.name
        }.send()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the same screen name on every resume; the authentication screen instead picks its
        // name by status.
        SdkUtil.newScreenEvent("True Native", "SelroVoConfirmSignIn").apply { name = PushBioConfirmationFragment::class.java.name }.track()
        SdkUtil.newSessionEvent("True Native", "SelroVoConfirmSignIn").apply { currentName = PushBioConfirmationFragment::class.java.name }.track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Underlines the terms button text; assigning the flag replaces any paint flags the button
        // already had.
        binding.buttonterms.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
