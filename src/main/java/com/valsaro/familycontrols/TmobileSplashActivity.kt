package com.valsaro.familycontrols

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.asdk.core.AsdkApi
import auth.feature.AuthToken
import app.core.SecureTokenStore
import app.core.SessionManager
import app.di.ActivityInjector
import app.permission.startup.AsdkLoginHelper
import app.permission.startup.SubscriberLineUpdater
import app.permission.startup.TmobileIdRepository
import app.splash.LogoutErrorHandler
import app.splash.PhoneNumberUpdater
import app.splash.SdkInitFailureHandler
import app.splash.SdkInitSuccessHandler
import app.splash.SplashErrorHandler
import app.splash.SplashNavigator
import app.splash.SplashRetryListener
import app.sync.SyncEvent
import app.ui.util.DispatcherProvider
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher. It starts the sign-in SDK agent, takes over a stored Circle account once (sync,
 * then phone number update), and then opens the COPPA introduction for a signed-in, linked account
 * or the primary account holder sign-in otherwise.
 */
class TmobileSplashActivity : BaseActivity() {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var tmobileASDKHelper: AsdkLoginHelper

    @Inject
    lateinit var updatePhoneNumberASDKHelper: SubscriberLineUpdater

    @Inject
    lateinit var overrideDeviceHelper: TmobileIdRepository

    @Inject
    lateinit var shrPrefCircle: SecureTokenStore

    val disposables = io.reactivex.disposables.CompositeDisposable()

    var asdkAgent: AsdkApi? = null

    /** The SDK token whose id token carries the line's phone number; none is held at start. */
    var authToken: AuthToken? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectSplash(this)
        super.onCreate(savedInstanceState)
        setupViews()
        disposables.add(
            tmobileASDKHelper.createAsdkAgent(this)
                .doOnSuccess { asdkAgent = it }
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(SdkInitSuccessHandler(this), SdkInitFailureHandler.instance)
        )
        when {
            // A Circle account left on the device is taken over once; SYNC_DONE continues below.
            !shrPrefCircle.getToken().isNullOrEmpty() -> SyncForegroundService.start(this)
            w2.a.d.c("ONCE_SYNC_PROCESS_IS_DONE") -> checkAdminProfileOrProceed()
            // otherwise SdkInitSuccessHandler starts syncAsdkToken once the agent is ready
        }
    }

    override fun setupViews() {
    }

    override fun onStart() {
        super.onStart()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncEvent) {
        if ("SYNC_DONE" == event.name) {
            syncAsdkToken(event)
        }
    }

    /**
     * Signs in to the SDK to read the line's phone number; PhoneNumberUpdater stores it and then
     * hands the sync event to handleSyncEvent.
     */
    fun syncAsdkToken(event: SyncEvent?) {
        val agent = asdkAgent
        val syncEvent = event ?: SyncEvent("SYNC_DONE")
        if (agent == null) {
            handleSyncEvent(syncEvent)
            return
        }
        disposables.add(
            tmobileASDKHelper.loginWithAsdk(agent, this)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(PhoneNumberUpdater(this, authToken, syncEvent), LogoutErrorHandler(this))
        )
    }

    fun handleSyncEvent(event: SyncEvent) {
        w2.a.d.f("ONCE_SYNC_PROCESS_IS_DONE")
        if (event.isError) {
            showErrorDialog(event.errorType, null)
        } else {
            checkAdminProfileOrProceed()
        }
    }

    /**
     * A signed-in account that is linked goes on to the COPPA introduction; any other start goes to
     * the primary account holder sign-in.
     */
    fun checkAdminProfileOrProceed() {
        if (SessionManager.isLoggedIn()) {
            disposables.add(
                overrideDeviceHelper.isTmobileLinked()
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(SplashNavigator(this), SplashErrorHandler(this))
            )
        } else {
            navigateToPrimaryAccountHolder(this)
        }
    }

    companion object {
        @JvmStatic
        fun navigateToPrimaryAccountHolder(activity: TmobileSplashActivity) {
            activity.startActivity(Intent(activity, TmobilePrimaryAccountHolderActivity::class.java))
            activity.finish()
        }

        /**
         * The retry button runs the admin profile check again.
         */
        @JvmStatic
        fun showErrorDialog(activity: TmobileSplashActivity, throwable: Throwable) {
            timber.log.Timber.e(throwable)
            if (activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(b.l.e.x.h.j0(activity, b.l.e.x.h.k0(throwable)))
                .setCancelable(false)
                .setPositiveButton(R.string.retry, SplashRetryListener(activity))
                .show()
        }
    }
}
