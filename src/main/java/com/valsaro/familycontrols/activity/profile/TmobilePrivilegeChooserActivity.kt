/*
 * Asks the user to choose a privilege for a loaded profile. onCreate injects dependencies and
 * loads the profile through the lazy view model. If no profile is returned, it opens the main
 * screen and closes. Otherwise it reads the flow flags from the intent, puts the profile name into
 * the title and hands clicks to SubmitClickListener. The screen is reported to analytics on every
 * resume, and disposables are released on destroy.
 */
package com.valsaro.familycontrols.activity.profile

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.analytics.userprops.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.ProfileType
import app.di.component.ActivityComponent
import activitybase.SecureActivity
import app.family.invite.callbacks.ProfileHelper
import app.family.profile.ProfileViewModel
import app.ui.util.DispatcherProvider
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.databinding.ActivityTmobilePrivilegeChooserBinding
import app.di.ActivityInjector
import app.di.store.SubmitClickListener

import io.reactivex.disposables.CompositeDisposable

class TmobilePrivilegeChooserActivity : SecureActivity() {

    companion object {
        const val UNSET = 0
    }

    lateinit var binding: ActivityTmobilePrivilegeChooserBinding
    lateinit var schedulerProvider: DispatcherProvider
    lateinit var privilegeChooserViewModel: ProfileHelper
    lateinit var analytics: AnalyticsTracker
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, because it needs viewModelFactory, which only injectPrivilegeChooser sets.
     */
    val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    var onboardingFlowExtra: Boolean = false
    var fromMain: Boolean = false
    /**
     * This default of true applies only without an intent, since the intent read falls back to
     * false.
     */
    var profileAvatarSelected: Boolean = true
    var provisionIdentifier: String? = null
    var profileType: ProfileType = ProfileType.Viewer

    /**
     * Disposed in onDestroy, and a disposed CompositeDisposable discards anything added later.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        val activityComponent: ActivityComponent = activityComponent
        (activityComponent as ActivityInjector).injectPrivilegeChooser(this)
        // The profile is loaded after injection and before the layout is built. It is not touched
        // by any code before this point.
        val loadProfile = profileViewModel.loadProfile()
        if (loadProfile == null) {
            // super.onCreate must still run on the early-exit path, because Android throws if an
            // activity's onCreate skips it.
            super.onCreate(savedInstanceState)
            openMainActivity()
            finish()
            return
        }

        super.onCreate(savedInstanceState)
        binding = ActivityTmobilePrivilegeChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            onboardingFlowExtra = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
            fromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
            profileAvatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
            provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        }

        with(binding) {
            // The loaded profile's name fills the placeholder in the title string.
            titleDescriptionText.text =
                getString(
                    R.string.smartphone_privilege_chooser_title,
                    loadProfile.name
                )
            // The listener gets this activity, so the submit handling can read its fields.
            button.setOnClickListener(SubmitClickListener(this@TmobilePrivilegeChooserActivity))
        }
    }

    override fun setupViews() {
        // No-op
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Counted on every resume, so returning from another screen is tracked again.
        analytics.trackScreen(
            this,
            "PrivilegesPgView",
            null
        )
    }

}
