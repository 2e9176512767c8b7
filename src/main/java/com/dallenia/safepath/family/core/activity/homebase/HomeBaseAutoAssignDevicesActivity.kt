/*
 * Lets the user choose whether devices are auto-assigned. A tap on continue reads the switch, then
 * looks up the home profile twice through the profile service's async list and HomeProfileFinder.
 * The two results are zipped with ProfilePairZipper and passed to SetDefaultProfileMapper with the
 * switch value. The result is reported on the main thread through the success action or the error
 * handler. Progress shows while the request runs, and subscriptions are disposed in onDestroy
 * before super.
 */
package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import app.family.core.shared.lib.R
import app.family.core.shared.lib.databinding.ActivityHomeBaseAutoAssignDevicesBinding
import app.family.devicetracking.ToolbarBuilder
import activitybase.SecureActivity
import app.homebase.AutoAssignAction
import app.homebase.AutoAssignErrorHandler
import app.homebase.AutoAssignProgressConsumer
import app.homebase.HideProgressAction
import app.homebase.HomeProfileFinder
import app.homebase.ProfilePairZipper
import app.homebase.ProfileViewModel
import app.homebase.SetDefaultProfileMapper
import app.ui.util.DispatcherProvider
import androidx.lifecycle.ViewModelProvider
import s2.s.c0
import io.reactivex.Single
import javax.inject.Inject

class HomeBaseAutoAssignDevicesActivity : SecureActivity() {

    @Inject
    lateinit var viewModelFactory: c0

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Reuses the view model kept in this activity's store or creates one with the factory
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    internal val binding: ActivityHomeBaseAutoAssignDevicesBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_base_auto_assign_devices, null, false)
        ActivityHomeBaseAutoAssignDevicesBinding.bind(view)
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(R.style.SafePath_Toolbar_ColorH_ColorC)
            title = resources.getString(R.string.home_base_auto_assign_devices_title)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseAutoAssignDevices(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each tap captures the switch state at that moment and starts a new, independent request,
        // even while an earlier one is still running.
        binding.continueButton.setOnClickListener {
            val value = binding.autoAssignSwitch.isChecked
            val model = viewModel

            // The same async query is subscribed twice, so the profiles are requested twice. The
            // zipper runs only after both succeed, and an error from either goes to
            // AutoAssignErrorHandler. doOnTerminate hides progress before the success or error
            // callback, but not on disposal.
            disposables.add(
                Single.zip(model.profileService.allAsync.map(HomeProfileFinder),
                        model.profileService.allAsync.map(HomeProfileFinder),
                        ProfilePairZipper)
                        .flatMapCompletable(SetDefaultProfileMapper(model, value))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .doOnSubscribe(AutoAssignProgressConsumer(this))
                        .doOnTerminate(HideProgressAction(this))
                        .subscribe(AutoAssignAction(this, value), AutoAssignErrorHandler(this))
            )
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so pending callbacks are cut off before the base class
        // tears down.
        disposables.dispose()
        super.onDestroy()
    }
}
