/*
 * Runs the account explanation screen and the carrier sign-in that starts from its continue
 * button. On create it injects dependencies, builds the toolbar and refreshes localized texts when
 * the stored ones do not fit the device language. requestAccessToken opens the SDK login and
 * authenticates. Its results, and those of the later sign-in, reach callback objects built with
 * this activity, and methods here branch on the result to show the matching error screen. Every Rx
 * subscription goes into one CompositeDisposable that is disposed in onDestroy. EventBus delivers
 * "DEVICE_REGISTERED" errors only between onStart and onStop.
 */
package com.valsaro.familycontrols.activity.auth

import app.asdk.core.AsdkImpl
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.accountholder.callbacks.AccessTokenConsumer
import app.accountholder.callbacks.AccessTokenErrorConsumer
import app.accountholder.callbacks.ExplanationClickListener
import app.accountholder.callbacks.LogoutErrorConsumer
import app.accountholder.callbacks.LogoutSuccessConsumer
import app.accountholder.callbacks.ProfileLoadAction
import app.accountholder.callbacks.SignInFailureConsumer
import app.accountholder.callbacks.SignInParams
import app.accountholder.callbacks.SignInSuccessConsumer
import app.accountholder.callbacks.SupportUrlErrorLogger
import app.accountholder.callbacks.SupportUrlUpdatedAction
import app.accountholder.callbacks.ThrowableDisplayConsumer
import app.accountholder.callbacks.TmobileAccountViewModel
import app.analytics.userprops.AnalyticsTracker
import app.model.result.ErrorResult
import app.model.result.ServerErrorException
import app.network.api.error.ErrorType
import app.sdk.common.errors.codes.ErrorCode
import app.apptentive.ApptentiveHelper
import app.ui.util.DispatcherProvider
import app.device.settings.DeviceSettings as SettingsManager
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.asdk.core.AsdkApi
import auth.feature.AuthToken
import app.auth.sim.LanguageCode
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.error.TmobileErrorActivity
import com.valsaro.familycontrols.data.model.TokenCredential
import com.valsaro.familycontrols.databinding.ActivityTmobilePrimaryAccountHolderBinding
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import app.di.ActivityInjector
import com.valsaro.familycontrols.exception.TmobileRequestErrorException
import app.permission.startup.AsdkLoginHelper
import app.permission.startup.SubscriberLineUpdater
import app.permission.startup.TmobileIdRepository
import app.auth.model.ConsentDetails
import app.auth.model.ConsentSettings
import app.auth.model.MessageText
import io.reactivex.Completable
import io.reactivex.Single
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TmobilePrimaryAccountHolderActivity : BaseActivity() {

  @Inject
  lateinit var eventBus: EventBus

  @Inject
  lateinit var analytics: AnalyticsTracker

  @Inject
  lateinit var apptentiveRatingEngine: ApptentiveHelper

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var schedulerProvider: DispatcherProvider

  @Inject
  lateinit var overrideDeviceHelper: TmobileIdRepository

  @Inject
  lateinit var tmobileASDKHelper: AsdkLoginHelper

  @Inject
  lateinit var updatePhoneNumberASDKHelper: SubscriberLineUpdater

  /**
   * Built lazily from viewModelFactory, so it must not be read before injection in onCreate has
   * run.
   */
  val viewModel: TmobileAccountViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(TmobileAccountViewModel::class.java)
  }

  lateinit var binding: ActivityTmobilePrimaryAccountHolderBinding
  /**
   * Passed as-is, possibly null, to linkTmobileId when a DEVICE_REGISTERED server error arrives.
   */
  var tmobileId: String? = null
  var phoneNumber: String? = null
  /**
   * Shared by localization, authentication, sign-in, link and logout requests. After onDestroy
   * disposes it, RxJava disposes any subscription added later at once.
   */
  val disposables = CompositeDisposable()

  override fun setupViews() {
    ToolbarBuilder.with(this).apply {
      homeAsUpEnabled = true
      hideKeyboardOnBack = true
      // The debug menu exists only when this boolean resource is true.
      if (resources.getBoolean(R.bool.debug_enabled)) {
        menuRes = R.menu.menu_activity_profile_device
        menuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
          if (item.itemId != R.id.menu_help) {
            false
          } else {
            startActivity(Intent(this@TmobilePrimaryAccountHolderActivity, TmobileDebugActivity::class.java))
            true
          }
        }
      }
    }.build()
  }

  @Suppress("LongMethod")
  override fun onCreate(savedInstanceState: Bundle?) {
    (activityComponent as ActivityInjector).injectPrimaryAccountHolder(this)
    super.onCreate(savedInstanceState)
    binding = ActivityTmobilePrimaryAccountHolderBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupViews()
    val accountViewModel = viewModel
    // The cache is filled here because the check below reads it.
    TmobileAccountViewModel.cache = SettingsManager.getLocalization()
    val locale = Locale.getDefault()
    // The stored localization is reused only when it matches the device language
    val localizationUpdate =
      if (locale.language == SettingsManager.getLanguage() &&
        TmobileAccountViewModel.cache.isNotEmpty()
      ) {
        Completable.complete()
      } else {
        timber.log.Timber.i("Localization needs to be updated")
        // The fetch runs on the default dispatcher and delivers on the UI thread.
        accountViewModel.localizationService.fetchLocalized(locale)
          .subscribeOn(accountViewModel.schedulerProvider.defaultDispatcher())
          .observeOn(accountViewModel.schedulerProvider.ui())
      }
    disposables.add(
      localizationUpdate.subscribe(SupportUrlUpdatedAction, SupportUrlErrorLogger)
    )
    binding.continueButton.setOnClickListener(ExplanationClickListener(this))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing cancels any pending localization, authentication, link or logout request, so their
    // callbacks do not reach a destroyed activity.
    disposables.dispose()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ServerErrorException) {
    // Server errors with any other tag are ignored here. This one triggers linking tmobileId and
    // then loading the profile, or showing the throwable on failure.
    if ("DEVICE_REGISTERED" == event.tag) {
      disposables.add(
        overrideDeviceHelper
          .linkTmobileId(tmobileId)
          .subscribeOn(schedulerProvider.defaultDispatcher())
          .observeOn(schedulerProvider.ui())
          .subscribe(ProfileLoadAction(this), ThrowableDisplayConsumer(this))
      )
    }
  }

  override fun onResume() {
    super.onResume()
    analytics.trackScreen(this, "PrimaryAccountExplanationPgView", null)
  }

  override fun onStart() {
    super.onStart()
    // Registering in onStart and unregistering in onStop means events posted while the activity is
    // stopped do not reach these handlers.
    eventBus.register(this)
  }

  override fun onStop() {
    super.onStop()
    // The guard skips unregistering a subscriber that was never registered.
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this)
    }
  }

  fun logout(asdkAgent: AsdkApi) {
    disposables.add(
      tmobileASDKHelper.loginWithAsdk(asdkAgent, this)
        .subscribeOn(schedulerProvider.defaultDispatcher())
        .observeOn(schedulerProvider.ui())
        .subscribe(LogoutSuccessConsumer, LogoutErrorConsumer)
    )
  }

  fun handleDeviceRegistrationError(errorType: ErrorType) {
    // The progress indicator is hidden before any message, whatever the error type.
    setProgressVisible(false, null)
    // Only SUBSCRIPTION_FEATURE_NOT_ALLOWED gets the dedicated device-limit alert. Every other
    // type goes to the generic error dialog.
    if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
      showAlert(
        getString(R.string.error_device_limit_reached_title),
        getString(R.string.error_device_limit_reached)
      )
    } else {
      showErrorDialog(errorType, null)
    }
  }

  fun handleDeviceRegistrationFailure(e: Throwable) {
    // The progress indicator is hidden and the throwable logged before the error is routed.
    setProgressVisible(false, null)
    timber.log.Timber.e(e)
    findByRequest(b.l.e.x.h.k0(e))
  }

  fun requestAccessToken(asdkAgent: AsdkApi) {
    asdkAgent.setDebugMode(false)
    try {
      val locale = Locale.getDefault()
      // Spanish is chosen only when the device language is "es". For example, "es-MX" gives
      // SPANISH, while "fr" or "de" give ENGLISH.
      asdkAgent.showLogin(
        this,
        if (locale.language == Locale("es").language) LanguageCode.SPANISH else LanguageCode.ENGLISH
      )
    } catch (e: ASDKException) {
      timber.log.Timber.d("requestAccessToken setAppLanguage exception:%s", e.message)
      showNoConnectionError()
      return
    }

    // The settings are fixed. Sound, vibration, alert and preview are on, while light, badge and
    // sticky are off.
    val consentSettings = ConsentSettings()
    consentSettings.sound = true
    consentSettings.vibration = true
    consentSettings.light = false
    consentSettings.badge = false
    consentSettings.alert = true
    consentSettings.preview = true
    consentSettings.sticky = false
    consentSettings.details = ConsentDetails(
      null,
      null,
      null,
      "",
      false,
      MessageText(null as SpannableStringBuilder?),
      null
    )
    // The listener is set before authenticate is subscribed.
    asdkAgent.setListener(consentSettings)
    val accountViewModel = viewModel
    disposables.add(
      asdkAgent.authenticate(this, tmobileASDKHelper.getAuthParameters())
        .subscribeOn(accountViewModel.schedulerProvider.defaultDispatcher())
        .observeOn(accountViewModel.schedulerProvider.ui())
        .subscribe(
          AccessTokenConsumer(this, asdkAgent),
          AccessTokenErrorConsumer(this)
        )
    )
  }

  fun handleSubscriber(params: SignInParams, accessToken: AuthToken) {

    // Only "POSTPAID" starts a backend sign-in. Every other value, including unexpected ones,
    // hides progress and opens an error screen.
    when (params.msisdn) {
      "POSTPAID" -> {
        timber.log.Timber.i("User is a subscriber POSTPAID or subscriber is null")
        val accountViewModel = viewModel
        // The credential is null when the token map has no "id_token.basic" entry; the sign-in
        // then fails as a client error.
        val credential = (accessToken.getFirstIdToken()["id_token.basic"] as String?)?.let {
          TokenCredential("BearMode", it, params.token)
        }
        disposables.add(
          (credential?.let { accountViewModel.tmobileAuthService.authenticate(it) }
            ?: Single.error(RepositoryException(ErrorType.CLIENT_ERROR)))
            .subscribeOn(accountViewModel.schedulerProvider.defaultDispatcher())
            .observeOn(accountViewModel.schedulerProvider.ui())
            .subscribe(
              SignInSuccessConsumer(this, params, accessToken),
              SignInFailureConsumer(this, params, accessToken)
            )
        )
      }

      "PREPAID" -> {
        // Progress is hidden here because no request follows in this branch.
        setProgressVisible(false, null)
        timber.log.Timber.i("User is a subscriber PREPAID")
        showError(getString(R.string.error_tmobile_not_eligible), "AccountNotEligiblePgView")
      }

      "NO_USER_ROLES" -> {
        setProgressVisible(false, null)
        timber.log.Timber.i("User has no roles as subscriber")
        showError(getString(R.string.error_tmobile_primary_account), "AccountNotPrimaryErrorPgView")
      }

      else -> {
        setProgressVisible(false, null)
        timber.log.Timber.i("Problem on checking user subscriber")
        showError(getString(R.string.error_tmobile_account), "AccountProblemErrorPgView")
      }
    }
  }

  fun handleNotValidSubscriber(params: SignInParams, accessToken: AuthToken) {
    timber.log.Timber.i("Not valid subscriber go to next")
    handleSubscriber(updatePhoneNumberASDKHelper.findLineInfo(params.subscriberDetails, params.lineIndex + 1), accessToken)
  }

  fun showError(errorDescription: String, parameters: String) {
    b.l.e.x.h.n()
    // The SDK session is ended before the error screen opens. This activity is not finished, so it
    // stays on the back stack.
    AsdkImpl.sdkLogoutAfterError()

    val i = Intent(this, TmobileErrorActivity::class.java)
    i.putExtra("EXTRA_ERROR_DESCRIPTION", errorDescription)
    // The second argument is the screen-view name that the error activity receives, such as
    // "AccountNotEligiblePgView".
    i.putExtra("EXTRA_PARAMETERS", parameters)
    startActivity(i)
  }

  fun onSignInFailure(e: Throwable) {
    setProgressVisible(false, null)
    // The same "SignInError" event name goes to both analytics and the rating engine before the
    // error is mapped.
    analytics.logEvent("SignInError")
    apptentiveRatingEngine.sendEvent(this@TmobilePrimaryAccountHolderActivity, "SignInError")
    timber.log.Timber.e("Failed authentication $e")

    // Only TmobileRequestErrorException is mapped by error code. A non-primary role and a
    // non-postpaid or prepaid type get their own texts, and everything else gets the generic
    // account problem screen.
    if (e is TmobileRequestErrorException) {
      when (e.errorType) {
        ErrorCode.ACCOUNT_ROLE_NOT_AO -> {
          showError(getString(R.string.error_tmobile_primary_account),
            "AccountNotPrimaryErrorPgView")
        }

        ErrorCode.ACCOUNT_TYPE_NOT_POSTPAID_OR_NULL, ErrorCode.ACCOUNT_TYPE_PREPAID -> {
          showError(getString(R.string.error_tmobile_not_eligible),
            "AccountNotEligiblePgView")
        }

        else -> showError(getString(R.string.error_tmobile_account),
          "AccountProblemErrorPgView")
      }
    } else {
      showError(getString(R.string.error_tmobile_account),
        "AccountProblemErrorPgView")
    }
  }

  fun showNoConnectionError() {
    // Progress is hidden before the no-connection message is shown.
    setProgressVisible(false, null)
    findById(getString(R.string.error_tmobile_no_connection))
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ErrorResult) {
    // ErrorResult events are matched on message, unlike ServerErrorException events, which are
    // matched on tag.
    if ("DEVICE_REGISTERED" == event.message) {
      handleDeviceRegisterError(event.error)
    }
  }

  private fun handleDeviceRegisterError(errorType: ErrorType) {
    b.l.e.x.h.n()
    // The SDK session is ended and progress is hidden before any message. An invalid phone number
    // and a conflict get specific texts, and other types go to the generic error dialog.
    AsdkImpl.sdkLogoutAfterError()
    setProgressVisible(false, null)
    when (errorType) {
      ErrorType.INVALID_PHONE_NUMBER -> {
        findById(getString(R.string.register_user_error_invalid_number))
      }

      ErrorType.CONFLICT -> {
        findById(getString(R.string.register_user_error_conflict))
      }

      else -> {
        showErrorDialog(errorType, null)
      }
    }
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
