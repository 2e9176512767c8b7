/*
 * Shows the own-profile create screen inside a fragment container. Dependencies are injected
 * first, then the base class's creation runs. showProfileCreateFragment reads the from-main flag,
 * resolves the account phone number synchronously and packs texts and flags into
 * ProfileCreateFragment arguments. A from-main launch adds the fragment only into an empty
 * container; any other launch replaces the current fragment with a horizontal slide.
 */
package com.valsaro.familycontrols.activity.profile

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity
import app.di.component.ActivityComponent
import com.dallenia.safepath.family.core.navigation.FragmentNavigator
import com.valsaro.familycontrols.R
import app.di.ActivityInjector
import app.family.profile.settings.ProfileCreateFragment
import app.di.store.AccountPhoneNumberMapper
import app.di.store.AccountViewModel
import app.di.store.ErrorToEmptyMapper

/**
 * Builds the profile-create screen from string resources, the account phone number and two flags,
 * all handed to ProfileCreateFragment as arguments.
 */
class TmobileOwnProfileActivity : OwnProfileActivity() {

    /**
     * Set by injectOwnProfile in onCreate, and must be set before profileViewModel is first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var fromMain = false
    /**
     * Nothing in this class changes this, so the fragment receives whatever value the field holds.
     */
    var primaryAccountHolder = true

    override fun showProfileCreateFragment() {
        // The field is overwritten only when the extra is present, so a missing extra keeps the
        // current value.
        if (intent != null && intent.hasExtra("EXTRA_FROM_MAIN")) {
            fromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        }
        val profileCreateTitle = resources.getString(R.string.own_profile_create_title)
        val profileCreateDescription = resources.getString(R.string.own_profile_create_description)
        val profileCreateContinue = resources.getString(R.string.own_profile_create_profile_button_text)
        val profileCreateSkip = resources.getString(R.string.own_profile_create_skip_button_text)
        val profileCreateNameHint = resources.getString(R.string.own_profile_create_name_hint)
        val fromMainSC = fromMain
        // blockingGet waits on the calling thread for the first account value. An error, including
        // the one firstOrError raises on an empty stream, goes to ErrorToEmptyMapper instead of
        // being thrown here.
        val phoneNumber: String = profileViewModel.accountService.get().firstOrError().map(AccountPhoneNumberMapper()).onErrorResumeNext(
            ErrorToEmptyMapper()
        ).blockingGet()
        val primaryAccountHolderSC = primaryAccountHolder

        val profileCreateFragment = ProfileCreateFragment()
        val arguments = Bundle()
        arguments.putString("EXTRA_PROFILE_CREATE_TITLE", profileCreateTitle)
        arguments.putString("EXTRA_PROFILE_CREATE_DESCRIPTION", profileCreateDescription)
        arguments.putString("EXTRA_PROFILE_CREATE_CONTINUE", profileCreateContinue)
        arguments.putString("EXTRA_PROFILE_CREATE_SKIP", profileCreateSkip)
        arguments.putString("EXTRA_PROFILE_CREATE_NAME_HINT", profileCreateNameHint)
        arguments.putBoolean("EXTRA_FROM_MAIN", fromMainSC)
        arguments.putString("EXTRA_PHONE_NUMBER", phoneNumber)
        arguments.putBoolean("EXTRA_PRIMARY_ACCOUNT_HOLDER", primaryAccountHolderSC)
        profileCreateFragment.arguments = arguments
        // A from-main launch adds the fragment only when the container is empty, so a second call
        // does not stack another copy. Otherwise the fragment replaces what is shown.
        if (fromMain) {
            if (fragmentNavigator.findCurrentFragment() == null) {
                fragmentNavigator.addFragment(profileCreateFragment)
            }
        } else {
            fragmentNavigator.replaceFragment(profileCreateFragment, FragmentNavigator.Animation.SLIDE_HORIZONTAL)
        }
    }

    /**
     * Lazy, because viewModelFactory only exists after injection in onCreate.
     */
    private val profileViewModel: AccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are set before the base class's
        // creation code runs.
        val activityComponent: ActivityComponent = activityComponent
        (activityComponent as ActivityInjector).injectOwnProfile(this)
        super.onCreate(savedInstanceState)
    }

}
