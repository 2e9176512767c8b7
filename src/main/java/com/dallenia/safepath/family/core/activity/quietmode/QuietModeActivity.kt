/*
 * Hosts the quiet-modes fragment in an app-bar layout and passes it the device UDID taken from the
 * launching intent.
 */
package com.dallenia.safepath.family.core.activity.quietmode

import android.os.Bundle
import app.family.devicetracking.ErrorDialogBuilder
import app.quietmode.QuietModesFragment
import app.ui.binding.AppBarFragmentBinding
import activitybase.SecureActivity

class QuietModeActivity : SecureActivity() {

    private val binding: AppBarFragmentBinding by lazy {
        AppBarFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectQuietMode(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Adds the fragment only on a fresh start; when saved state is restored this block is
        // skipped.
        if (savedInstanceState == null && intent != null) {
            // Without a UDID extra no fragment is added, unlike the quests screen, which forwards
            // a null value.
            intent.getStringExtra("EXTRA_DEVICE_UDID")?.let { udid ->

                ErrorDialogBuilder(this).add(
                        QuietModesFragment().apply {
                            arguments = Bundle().apply {
                                putString("EXTRA_DEVICE_UDID", udid)
                            }
                        }
                )
            }
        }
    }

    override fun setupViews() {
    }
}
