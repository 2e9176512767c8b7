package com.dallenia.safepath.family.core.activity.invite

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics.userprops.AnalyticsTracker
import app.family.invite.callbacks.PrivilegeChooserProgressConsumer
import app.family.invite.callbacks.PrivilegeChooserSuccessConsumer
import app.family.invite.callbacks.RegistrationErrorConsumer
import app.family.profile.ProfileViewModel
import app.resources.R
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.activity.profile.DoubleChooserActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Picks the privilege of a new adult member, admin (first option) or viewer (second), then
 * creates the member's profile with it and goes on to inviting the member's smartphone.
 * Opened with EXTRA_PROFILE_ID (the profile being added), EXTRA_ONBOARDING_FLOW, EXTRA_FROM_MAIN,
 * EXTRA_PROVISION_IDENTIFIER and EXTRA_PROFILE_AVATAR_SELECTED.
 */
class PrivilegeChooserActivity : DoubleChooserActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    val disposables = CompositeDisposable()

    var onboardingFlow = false
    var fromMain = false
    var provisionIdentifier: String? = null
    var profileAvatarSelected = false

    /** The privilege the created profile gets. */
    val selectedPrivilege: ProfileType
        get() = if (isFirstSelected) ProfileType.Admin else ProfileType.Viewer

    private var profile: Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectPrivilegeChooser(this)
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        profileAvatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
        val profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE)
        profile = viewModel.profileRepository.getProfile(profileId) ?: viewModel.loadProfile()
        super.onCreate(savedInstanceState)
        if (profile == null) {
            openMainActivity()
            finish()
            return
        }
        binding.titleDescriptionText.text = getString(R.string.smartphone_privilege_chooser_title, profile!!.name)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "PrivilegesPgView", null)
    }

    /** Creates the profile with the chosen privilege. */
    override fun confirmSelection() {
        val localProfile = profile ?: return
        binding.button.isEnabled = false
        localProfile.type = selectedPrivilege
        disposables.add(
            viewModel.saveProfile(localProfile, this)
                .doOnSubscribe(PrivilegeChooserProgressConsumer(this))
                .subscribe(PrivilegeChooserSuccessConsumer<Profile>(this, localProfile), RegistrationErrorConsumer(this))
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val defaultCode = 0
    }
}
