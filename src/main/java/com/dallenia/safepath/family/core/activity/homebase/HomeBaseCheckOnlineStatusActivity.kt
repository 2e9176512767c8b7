package com.dallenia.safepath.family.core.activity.homebase

import android.app.Activity
import android.os.Bundle
import activitybase.SecureActivity
import app.homebase.HomeBaseSetupViewModel
import app.homebase.OnlineStatusFlagConsumer
import app.resources.StringResources
import app.ui.binding.FindBinding
import app.ui.util.DispatcherProvider
import app.ui.util.WearHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Checks whether the home base answers on the local network. When it does, the screen closes with
 * RESULT_OK; when it does not, the offline help opens instead.
 */
class HomeBaseCheckOnlineStatusActivity : SecureActivity() {

    @Inject
    lateinit var viewModel: HomeBaseSetupViewModel

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /** Set while a check runs, so onResume starts only one. */
    var online = false

    private val disposables = CompositeDisposable()
    private val binding: FindBinding by lazy { FindBinding.inflate(layoutInflater) }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseCheckOnlineStatus(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
    }

    override fun onResume() {
        super.onResume()
        if (online) return
        binding.title.text = getString(StringResources.home_base_find_title)
        WearHelper.startRotation(binding.mainImage, false, 5000)
        disposables.add(
            viewModel.fetchClientName()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe(OnlineStatusFlagConsumer(this))
                .doFinally { online = false }
                .subscribe({
                    binding.mainImage.clearAnimation()
                    setResult(Activity.RESULT_OK)
                    finish()
                }, {
                    timber.log.Timber.e(it)
                    binding.mainImage.clearAnimation()
                    startActivityWithExtras(StringResources.HomeBaseOfflineActivity, intent.extras, -1)
                    finish()
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
