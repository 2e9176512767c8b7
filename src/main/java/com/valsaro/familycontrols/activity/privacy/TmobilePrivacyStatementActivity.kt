/*
 * Runs the account-registration step behind the privacy statement, using username, tmobileId and
 * msisdn taken from the launching intent. Continuing saves an account with the username and the
 * default locale's language, then refreshes it. The work runs on the default dispatcher and
 * reports back on the UI thread. Results come back as EventBus events tagged "DEVICE_REGISTERED".
 * A ServerErrorException with that tag starts linking tmobileId and updating the msisdn. An
 * ErrorResult with that message leads to an error dialog whose dismissal opens the primary account
 * holder screen. The subscription lasts from onStart to onStop, so events posted while the screen
 * is stopped do not reach it.
 */
package com.valsaro.familycontrols.activity.privacy

import app.di.provider4.PrivacyShowProgressConsumer
import app.di.provider4.PrivacyViewModel
import app.di.provider4.RegisterDeviceAction
import app.di.provider4.SignUpErrorConsumer
import app.di.provider4.TmobileIdUpdateErrorConsumer
import app.di.provider4.TmobileIdUpdatedAction

import app.asdk.core.AsdkImpl
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.model.result.ErrorResult
import app.model.result.ServerErrorException
import app.network.api.error.ErrorType
import app.ui.util.DispatcherProvider
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.Account
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import app.di.ActivityInjector
import app.permission.startup.SubscriberLineUpdater
import app.permission.startup.TmobileIdRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TmobilePrivacyStatementActivity : BasePrivacyStatementActivity() {

    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var overrideDeviceHelper: TmobileIdRepository
    @Inject
    lateinit var updatePhoneNumberASDKHelper: SubscriberLineUpdater

    /**
     * All three stay null unless the launching intent carries the matching extra.
     */
    var username: String? = null
    var tmobileId: String? = null
    var msisdn: String? = null

    /**
     * Built on first access, which needs viewModelFactory to be injected. ViewModelProvider keyed
     * to this activity returns the same instance for as long as the activity's ViewModelStore
     * holds it.
     */
    val  viewModel: PrivacyViewModel by lazy(ViewModelSupplier())

    val compositeDisposable = CompositeDisposable()

    private inner class ViewModelSupplier : () -> PrivacyViewModel {
        override fun invoke(): PrivacyViewModel =
                ViewModelProvider(this@TmobilePrivacyStatementActivity, viewModelFactory).get(PrivacyViewModel::class.java)
    }

    override fun performContinue() {
        // With no username, nothing runs and no progress or message is shown.
        if (null != username) {
            val newAccount = Account()
            newAccount.setUsername(username)
            newAccount.setLanguage(Locale.getDefault().language)
            // refreshAccount starts only after saveAccount completes. Progress is shown on
            // subscribe. The disposable is kept so that onDestroy can cancel the chain.
            compositeDisposable.add(viewModel.accountService.saveAccount(newAccount)
                    .andThen(viewModel.accountService.refreshAccount())
                    .subscribeOn(viewModel.schedulerProvider.defaultDispatcher())
                    .observeOn(viewModel.schedulerProvider.ui())
                    .doOnSubscribe(PrivacyShowProgressConsumer(this))
                    .subscribe(RegisterDeviceAction(this), SignUpErrorConsumer(this)))
        }
    }

    /**
     * Show a message based on the error code
     * @param errorType error result
     */
    fun handleRegistrationError(errorType: ErrorType) {

        h.n()
        // Both calls run before any dialog, so every error branch below starts from the same
        // cleared state.
        AsdkImpl.clearSessionData()

        setProgressVisible(false, null)

        // INVALID_PHONE_NUMBER and CONFLICT get their own strings, and any other type goes to
        // showErrorDialog. Every branch opens the primary account holder screen when the dialog is
        // dismissed.
        when (errorType) {
            ErrorType.INVALID_PHONE_NUMBER -> {
                showMessageDialog(
                        getString(R.string.register_user_error_invalid_number),
                        DialogInterface.OnDismissListener { openPrimaryAccountHolder(this@TmobilePrivacyStatementActivity) }
                )
            }
            ErrorType.CONFLICT -> {
                showMessageDialog(
                        getString(R.string.register_user_error_conflict),
                        DialogInterface.OnDismissListener { openPrimaryAccountHolder(this@TmobilePrivacyStatementActivity) }
                )
            }
            else -> {
                showErrorDialog(
                        errorType,
                        DialogInterface.OnDismissListener { openPrimaryAccountHolder(this@TmobilePrivacyStatementActivity) }
                )
            }
        }

    }

    /**
     * This subclass injects first. The base onCreate then runs its own injection and builds the
     * WebView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectPrivacyStatement(this)

        super.onCreate(savedInstanceState)

        val intent = intent
        // Each extra is read only when present, so a missing one leaves its field null.
        if (intent != null) {
            if (intent.hasExtra("EXTRA_USERNAME")) {
                username = intent.getStringExtra("EXTRA_USERNAME")
            }

            if (intent.hasExtra("EXTRA_TMOBILE_ID")) {
                tmobileId = intent.getStringExtra("EXTRA_TMOBILE_ID")
            }

            if (intent.hasExtra("EXTRA_MSISDN")) {
                msisdn = intent.getStringExtra("EXTRA_MSISDN")
            }
        }
    }

    override fun onDestroy() {
        // When the check on the ONCE_CHECK_PRIVACY_STATEMENT key returns false, state is cleared
        // as in the error handler.
        if (!w2.a.d.c("ONCE_CHECK_PRIVACY_STATEMENT"))
        {
            h.n()
            AsdkImpl.clearSessionData()
        }

        super.onDestroy()

        // Disposes any pending save or link chain, so its callbacks do not run after destruction.
        compositeDisposable.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServerErrorException) {
        // Here the tagged ServerErrorException is what triggers the linking step; events with any
        // other tag are ignored.
        if ("DEVICE_REGISTERED" == event.tag) {
            setProgressVisible(false, null)

            // updatePhoneNumber runs only after linkTmobileId completes. An error in either goes
            // to the error consumer.
            compositeDisposable.add(
                    overrideDeviceHelper.linkTmobileId(tmobileId)
                            .andThen(updatePhoneNumberASDKHelper.updatePhoneNumber(msisdn))
                            .subscribeOn(schedulerProvider.defaultDispatcher())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(TmobileIdUpdatedAction(this),
                                    TmobileIdUpdateErrorConsumer(this)))
        }
    }


    override fun onStart() {
        super.onStart()

        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()

        // The guard keeps onStop from unregistering a subscriber that was never registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ErrorResult) {
        // ErrorResult carries the tag in message, while ServerErrorException uses tag.
        if ("DEVICE_REGISTERED" == event.message) {
            handleRegistrationError(event.error)
        }
    }

    companion object {
        /**
         * finish removes this screen, so Back from the new screen does not return here.
         */
        private fun openPrimaryAccountHolder(activity: TmobilePrivacyStatementActivity) {
            activity.startActivity(Intent(activity, TmobilePrimaryAccountHolderActivity::class.java))
            activity.finish()
        }
    }
}
