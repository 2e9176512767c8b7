/*
 * Asks for the account password and authenticates with it before a subclass goes on. onCreate
 * injects dependencies, then inflates and checks the layout, builds the binding and wires the
 * listeners; bindListeners relies on the binding being set first. On continue, a password shorter
 * than the configured warning level is rejected locally. Otherwise the account's username and the
 * password go to the authentication service off the main thread, with progress shown on subscribe
 * and the result or error passed to abstract hooks on the UI thread. Subscriptions are collected
 * in disposables and released in onDestroy.
 */
package app.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import activitybase.BaseActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.AccountAuthService
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.ActivityBasePasswordValidationBinding
import app.ui.binding.ToolbarBinding
import com.dallenia.safepath.family.core.component.PasswordView
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import s2.s.c0
import io.reactivex.disposables.CompositeDisposable

abstract class BasePasswordValidationActivity : BaseActivity() {

    /**
     * Factory passed to ViewModelProvider; it must be injected before passwordViewModel is first
     * read.
     */
    @Inject
    lateinit var viewModelFactory: c0

    /**
     * Assigned only in onCreate, after every required view is found; reading it earlier throws.
     */
    lateinit var binding: ActivityBasePasswordValidationBinding
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var authService: AccountAuthService

    // Looks the view model up in the screen's store under the default key, creating it with the factory if absent
    val passwordViewModel: PasswordValidationViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(PasswordValidationViewModel::class.java)
    }
    /**
     * Holds authentication subscriptions so that onDestroy can cancel any that are still running.
     */
    val disposables = CompositeDisposable()

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.create(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the injected fields are already set while the base class
        // is being created.
        activityComponent.injectBasePasswordValidation(this)
        super.onCreate(savedInstanceState)
        val layoutInflated = layoutInflater.inflate(LayoutIds.activity_base_password_validation, null, false)
        // missingId always holds the id of the view being looked up, so if any lookup returns null
        // the exception below names that view; for example, a layout without
        // forgot_password_button reports that id.
        var missingId = ViewIds.continue_button
        val continueButton = layoutInflated.findViewById<Button>(missingId)
        if (continueButton != null) {
            missingId = ViewIds.description_text_view
            val descriptionTextView = layoutInflated.findViewById<TextView>(missingId)
            if (descriptionTextView != null) {
                missingId = ViewIds.forgot_password_button
                val forgotPasswordButton = layoutInflated.findViewById<TextView>(missingId)
                if (forgotPasswordButton != null) {
                    missingId = ViewIds.password_view
                    val passwordView = layoutInflated.findViewById<PasswordView>(missingId)
                    if (passwordView != null) {
                        missingId = ViewIds.title_text_view
                        val titleTextView = layoutInflated.findViewById<TextView>(missingId)
                        if (titleTextView != null) {
                            missingId = ViewIds.toolbar
                            val toolbarView = layoutInflated.findViewById<View>(missingId)
                            if (toolbarView != null) {
                                val toolbar = toolbarView as Toolbar
                                val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                binding = ActivityBasePasswordValidationBinding(layoutInflated as ConstraintLayout,
                                        continueButton, descriptionTextView, forgotPasswordButton, passwordView,
                                        titleTextView, toolbarBinding)
                                setContentView(binding.root)

                                // Resize mode shrinks the window when the keyboard opens instead
                                // of letting it cover the lower views.
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                                // Returning here skips the missing-view exception on success.
                                bindListeners()
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = layoutInflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    /**
     * Subclasses report clicks through trackContinueClick, with hasError true after a rejected
     * short password, and receive the authentication outcome through the other two hooks.
     */
    abstract fun trackContinueClick(hasError: Boolean)
    abstract fun onAuthError(throwable: Throwable)
    abstract fun onAuthSuccess(authenticationResult: AuthenticationResult)


    open fun bindListeners() {
        binding.passwordView.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on each edit and enables the button exactly when the password has at least
                // one character.
                binding.continueButton.isEnabled = binding.passwordView.password.isNotEmpty()
            }
        })

        binding.forgotPasswordButton.setOnClickListener {
            analytics.logEvent("ForgotPasswordBtn")
            startActivityById(StringResources.ForgotPasswordActivity)
        }

        binding.continueButton.setOnClickListener {

            // Each click is first reported as error-free; a short password then reports a second
            // time with true.
            trackContinueClick(false)
            val password = binding.passwordView.password

            // Example: with warningLevel 6, "abc" (length 3) fails here and shows the
            // short-password message with 6 filled in, while "abcdef" passes.
            if (password.length < passwordViewModel.clientConfigurationService.warningLevel) {
                findByPair(getString(StringResources.account_invalid_password),
                        getString(StringResources.register_user_short_password, passwordViewModel.clientConfigurationService.warningLevel))
                // Clears the rejected input and returns focus to the field so the user can type
                // again.
                binding.passwordView.password = ""
                binding.passwordView.binding.editText.requestFocus()

                trackContinueClick(true)

            } else {
                val viewModel = passwordViewModel
                // Each emitted account becomes an authentication Single. firstOrError keeps only
                // the first result and errors if the account source completes empty. Work runs on
                // the default dispatcher and callbacks run on the UI thread.
                val single = viewModel.accountService.get()
                        .flatMapSingle(CredentialMapper<Account, io.reactivex.Single<AuthenticationResult>>(viewModel, password))
                        .firstOrError()
                        .subscribeOn(viewModel.schedulerProvider.defaultDispatcher())
                        .observeOn(viewModel.schedulerProvider.ui())
                // Subscribes with a progress callback on subscribe, then result and error callbacks
                val observer = io.reactivex.internal.observers.ConsumerSingleObserver(AuthResultConsumer<AuthenticationResult>(this), ErrorConsumer<Throwable>(this))
                try {
                    single.subscribe(u2.d.f0.e.f.f.a(observer, ShowProgressConsumer<Any?>(this)))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    b.x.a.m0.e.w0(e)
                    val npe = NullPointerException("subscribeActual failed")
                    npe.initCause(e)
                    throw npe
                }
                // Tracked so onDestroy disposes it, which cancels a pending authentication if the
                // screen closes.
                disposables.add(observer)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
