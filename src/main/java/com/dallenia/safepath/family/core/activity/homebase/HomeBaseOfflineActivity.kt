package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.widget.Button
import activitybase.SecureActivity
import app.family.devices.DeviceRepository
import app.family.devicetracking.ToolbarBuilder
import app.homebase.OfflineErrorHandler
import app.homebase.RouterDeviceHandler
import app.resources.R
import app.resources.StringResources
import app.resources.StyleIds
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Tells the user what to check while the home base is offline. The router device is loaded first;
 * without one the screen closes (OfflineErrorHandler). Reconnect starts the home base setup again.
 */
class HomeBaseOfflineActivity : SecureActivity() {

    @Inject
    lateinit var deviceService: DeviceRepository

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /** The router device, once loaded. */
    var device: Device? = null

    private val disposables = CompositeDisposable()

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseOffline(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_base_offline)
        findViewById<Button>(R.id.reconnect_button).setOnClickListener {
            startActivityWithExtras(StringResources.HomeBaseIntroductionActivity, intent.extras, -1)
        }
        val routerHandler = RouterDeviceHandler(this)
        val errorHandler = OfflineErrorHandler(this)
        disposables.add(
            Maybe.fromCallable<Device> { deviceService.getRouterDevice() }
                .toSingle()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ routerHandler(it) }, { errorHandler(it) })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
