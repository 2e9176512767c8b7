/*
 * Shows a screen that loads a list through viewModel.draleTorService.getPickMeUps for any device
 * role, with a progress indicator shown until a fragment appears. onCreate injects, inflates and
 * checks the layout, reads the device UDID from the intent, and then starts the request. The
 * subscription lives in disposables and is disposed in onDestroy. The subscriber objects receive
 * this activity, and the static showFragment hides the progress and adds a result fragment.
 */
package com.dallenia.safepath.family.core.activity.draletor

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.resources.ViewIds
import activitybase.BaseActivity
import app.location.tracking.DevicesFilterDependencies
import app.location.tracking.OnRequestListError
import app.location.tracking.DraleTorRequestCheck
import app.family.devicetracking.ErrorDialogBuilder
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole
import javax.inject.Inject
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax

class DraleTorActivity : BaseActivity() {
    @Inject
    lateinit var viewModel: DevicesFilterDependencies
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    internal val disposables = io.reactivex.disposables.CompositeDisposable()

    var deviceUdid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModel and schedulerProvider are set
        // before anything in onCreate reads them.
        activityComponent.injectDraleTor(this)
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(LayoutIds.activity_pick_me_up, null, false)
        val fragmentContainerId = ViewIds.fragment_container
        // Fails fast and names the missing ID, rather than going on without the fragment
        // container.
        if (rootView.findViewById<FrameLayout>(fragmentContainerId) == null) {
            val resourceName = rootView.resources.getResourceName(fragmentContainerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(rootView as LinearLayout)

        // Stays null when the intent is null or has no such extra.
        deviceUdid = intent?.getStringExtra("EXTRA_DEVICE_UDID")

        // Progress stays visible until showFragment turns it off.
        setProgressVisible(true, null)
        // Results go to DraleTorRequestCheck and errors to OnRequestListError; the subscription is
        // held in disposables until onDestroy.
        disposables.add(viewModel.draleTorService.getPickMeUps(DraleTorDeviceRole.Any)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(DraleTorRequestCheck(this), OnRequestListError(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels the request if it is still running, so no callback reaches a destroyed
        // activity.
        disposables.dispose()
    }

    override fun setupViews() {
    }

    companion object {

        @JvmStatic
        fun showFragment(activity: DraleTorActivity, fragment: Fragment) {
            activity.setProgressVisible(false, null)
            ErrorDialogBuilder(activity).add(fragment)
        }
    }
}
