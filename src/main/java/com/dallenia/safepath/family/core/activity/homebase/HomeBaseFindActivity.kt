package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ToolbarBuilder
import app.homebase.FindErrorHandler
import app.homebase.HomeBaseProvisioner
import app.homebase.ProvisionHomeBaseHandler
import app.homebase.ResetFindStateAction
import app.homebase.ScanStopAction
import app.homebase.ScanningFlagConsumer
import app.resources.DrawableResources
import app.resources.R
import app.resources.StringResources
import app.resources.StyleIds
import app.ui.util.DispatcherProvider
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.data.model.HomeBaseConnectErrorType
import com.dallenia.safepath.homebase.data.exception.MultipleHWException
import com.dallenia.safepath.homebase.data.exception.WrongHWException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Searches the local network for the home base and provisions it for the home profile. Success
 * goes on to HomeBaseConnectSuccessActivity (ProvisionHomeBaseHandler); a failure opens
 * HomeBaseConnectFailedActivity with the kind of error.
 */
class HomeBaseFindActivity : SecureActivity() {

    class Binding(val root: View, val mainLayout: ImageView, val title: TextView, val description: TextView)

    @Inject
    lateinit var viewModel: HomeBaseProvisioner

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /** A search is running or done; onResume starts none then. */
    var isFinding = false
    var isChecking = false
    var scanning = false

    private val disposables = CompositeDisposable()

    val binding: Binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_base_find, null, false)
        Binding(view, view.findViewById(R.id.main_image), view.findViewById(R.id.title_text_view),
            view.findViewById(R.id.description_text_view))
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseFind(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        if (isFinding) return
        isFinding = true
        isChecking = true
        binding.title.text = getString(StringResources.home_base_find_title)
        binding.description.text = getString(StringResources.home_base_searching_description)
        binding.mainLayout.setImageResource(DrawableResources.ic_home_base_change_status)
        WearHelper.startRotation(binding.mainLayout, false, 5000)
        val provisionHandler = ProvisionHomeBaseHandler(this)
        val errorHandler = FindErrorHandler(this)
        disposables.add(
            viewModel.provisionHomeBase(
                getString(StringResources.home_base_profile_name),
                getString(StringResources.home_base_device_name),
                null
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe(ScanningFlagConsumer(this))
                .doFinally(ScanStopAction(this))
                .subscribe({ provisionHandler(it) }, { errorHandler(it) })
        )
    }

    /** The search or provisioning failed: the failure screen tells why and offers to retry. */
    fun onError(error: Throwable) {
        timber.log.Timber.e(error)
        binding.mainLayout.clearAnimation()
        ResetFindStateAction(this).run()
        val errorType = when (error) {
            is MultipleHWException -> HomeBaseConnectErrorType.HARDWARE_MULTIPLE
            is WrongHWException -> HomeBaseConnectErrorType.HARDWARE_MULTIPLE
            else -> HomeBaseConnectErrorType.GENERAL
        }
        val extras = intent.extras ?: Bundle()
        extras.putSerializable("EXTRA_HOME_BASE_ERROR", errorType)
        extras.putBoolean("EXTRA_FIRMWARE_UPGRADE", intent.getBooleanExtra("EXTRA_FIRMWARE_UPGRADE", false))
        startActivityWithExtras(StringResources.HomeBaseConnectFailedActivity, extras, -1)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
