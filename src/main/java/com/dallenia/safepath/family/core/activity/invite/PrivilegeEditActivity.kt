package com.dallenia.safepath.family.core.activity.invite

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics.userprops.AnalyticsTracker
import app.family.invite.callbacks.PrivilegeChangeDialogBuilder
import app.family.profile.ProfileViewModel
import app.resources.R
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.activity.profile.DoubleChooserActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Changes an adult member's privilege between admin (first option) and viewer (second). A change
 * is asked about in a dialog; on yes the profile's type is saved, on no (or a failed save) the
 * earlier choice is put back. Opened with EXTRA_PROFILE_ID.
 */
class PrivilegeEditActivity : DoubleChooserActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    @JvmField
    val viewModel: Lazy<ProfileViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    @JvmField
    var profile: Profile? = null

    @JvmField
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectPrivilegeEdit(this)
        val profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE)
        profile = viewModel.value.profileRepository.getProfile(profileId)
        super.onCreate(savedInstanceState)
        if (profile == null) {
            finish()
            return
        }
        binding.titleDescriptionText.text = getString(R.string.smartphone_privilege_chooser_title, profile!!.name)
        binding.button.setText(R.string.done)
        selectOption(profile!!.type != ProfileType.Viewer, true)
    }

    /** The user picked the other privilege: ask before saving it. */
    override fun onChoiceChanged(first: Boolean) {
        transform(PrivilegeChangeDialogBuilder(this, first))
    }

    override fun confirmSelection() {
        finish()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val defaultCode = 0

        @JvmField
        val defaultFlags = 0
    }
}
