/*
 * Hosts ProfileSettingsFragment for the profile ID given in the intent extras and finishes when
 * that ID is absent. Activity results are passed on to whatever fragment sits in
 * fragment_container.
 */
package com.dallenia.safepath.family.core.activity.profile

import android.content.Intent
import android.os.Bundle
import app.core.R
import activitybase.SecureActivity
import app.ui.binding.ProfileSettingsBinding2 as ProfileSettingsBinding
import app.family.profile.settings.ProfileSettingsFragment
import app.family.devicetracking.ErrorDialogBuilder
import timber.log.Timber

class ProfileSettingsActivity : SecureActivity() {

    private val binding by lazy { ProfileSettingsBinding.inflate(layoutInflater) }

    override fun setupViews() {}

    /**
     * The !! throws if no fragment is attached to the container when a result arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // profileId is null when the intent has no extras or the extras lack the profile ID.
        val profileId = intent.extras?.takeIf { it.containsKey("EXTRA_PROFILE_ID") }?.getLong("EXTRA_PROFILE_ID")
        if (profileId != null) {
            // A recreated activity already holds the restored fragment.
            if (savedInstanceState == null) {
                // The fragment receives the profile ID as a serializable argument under the same
                // key the intent used.
                ErrorDialogBuilder(this)
                    .add(ProfileSettingsFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("EXTRA_PROFILE_ID", profileId)
                        }
                    })
            }
        } else {
            Timber.d("Failed to get profile ID!")
            finish()
        }
    }
}
