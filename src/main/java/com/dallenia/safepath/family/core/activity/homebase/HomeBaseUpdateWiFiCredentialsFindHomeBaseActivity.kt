/*
 * Runs the search for the home base before its Wi-Fi credentials are updated. On each resume,
 * while searchCompleted is false, it shows a searching state with a rotating image and subscribes
 * to the view model's client-name fetch. The start, finish, success and error of that fetch each
 * go to a separate handler built with this activity. Every subscription is held in one
 * CompositeDisposable, which is released in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import app.resources.DrawableResources
import app.resources.StringResources
import app.resources.StyleIds
import activitybase.SecureActivity
import app.homebase.ClearFindHomeBaseFlagAction
import app.homebase.FindHomeBaseStartConsumer
import app.homebase.HomeBaseSetupViewModel
import app.homebase.ShowChooseWifiConsumer
import app.homebase.WiFiUpdateErrorHandler
import app.ui.binding.FindBinding
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.DispatcherProvider
import app.ui.util.WearHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity : SecureActivity() {
    @Inject
    lateinit var viewModel: HomeBaseSetupViewModel

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    private val disposables = CompositeDisposable()
    val binding: FindBinding by lazy { FindBinding.inflate(layoutInflater) }

    /**
     * Checked on every resume; while it stays false, each resume restarts the search and adds
     * another subscription to disposables.
     */
    var searchCompleted = false

    override fun setupViews() {
        with(ToolbarBuilder.from(this)) {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModel and schedulerProvider are already
        // set for any base-class code that runs during it.
        activityComponent.injectHomeBaseUpdateWiFiCredentialsFindHomeBase(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.rootLayout)
    }

    override fun onDestroy() {
        // Disposing cancels a pending fetch, so the success and error handlers get nothing after
        // destruction; doFinally still runs on disposal.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (!searchCompleted) {
            binding.title.text = getString(StringResources.home_base_find_title)
            binding.description.text = getString(StringResources.home_base_searching_description)
            binding.mainImage.setImageResource(DrawableResources.ic_home_base_change_status)
            WearHelper.startRotation(binding.mainImage, false, 5000)
            // doOnSubscribe fires the start handler when the fetch begins, and doFinally fires the
            // flag-clearing action after success, error or disposal. The emitted client name goes
            // to the choose-Wi-Fi consumer and failures go to the error handler.
            disposables.add(
                viewModel.fetchClientName()
                        .subscribeOn(schedulerProvider.defaultDispatcher())
                        .observeOn(schedulerProvider.ioDispatcher())
                        .doOnSubscribe(FindHomeBaseStartConsumer(this))
                        .doFinally(ClearFindHomeBaseFlagAction(this))
                        .subscribe(ShowChooseWifiConsumer(this),
                                WiFiUpdateErrorHandler(this))
            )
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
