/*
 * Hosts ProfileSettingsFragment for one profile ID taken from the intent extras. The fragment is
 * added only on a fresh start. A launch without extras logs an error and closes. Activity results
 * are forwarded to the fragment in the container.
 */
package com.valsaro.familycontrols.activity.profile

import android.content.Intent
import android.os.Bundle

import com.dallenia.safepath.family.core.R
import app.ui.binding.ProfileSettingsBinding2 as ProfileSettingsBinding
import com.dallenia.safepath.family.core.navigation.FragmentNavigator
import activitybase.SecureActivity
import app.profile.settings.ProfileSettingsFragment

import timber.log.Timber

class TmobileProfileSettingsActivity : SecureActivity() {

    /**
     * Inflated on first access, which happens in onCreate.
     */
    private val lazyBinding: Lazy<ProfileSettingsBinding> = lazy {
        ProfileSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = lazyBinding.value
        setContentView(binding.root)
        // Bundle.getLong returns 0 for a missing key, so any non-null extras (even without this
        // key) reach the fragment with ID 0. Only null extras take the error branch.
        intent.extras?.getLong("EXTRA_PROFILE_ID")?.let { profileId ->
            val fragment = ProfileSettingsFragment().apply {
                arguments = Bundle().apply {
                    // The Long is boxed and stored as a Serializable under the same key.
                    putSerializable("EXTRA_PROFILE_ID", profileId)
                }
            }
            // A recreated activity already holds the restored fragment.
            if (savedInstanceState == null) FragmentNavigator(this).addFragment(fragment)
        } ?: run {
            Timber.e("Failed to get profile ID!")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        with(supportFragmentManager) {
            // The !! throws if no fragment sits in the container when a result arrives.
            findFragmentById(R.id.fragment_container)!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setupViews() {
        // No-op
    }

}
