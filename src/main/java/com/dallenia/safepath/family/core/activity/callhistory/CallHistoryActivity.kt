/*
 * Hosts a CallHistoryFragment in an app-bar layout and copies the launching intent's
 * EXTRA_DEVICE_UDID string into that fragment's arguments.
 */
package com.dallenia.safepath.family.core.activity.callhistory

import android.os.Bundle
import app.ui.binding.AppBarFragmentBinding
import app.callhistory.CallHistoryFragment
import app.family.devicetracking.ErrorDialogBuilder
import activitybase.SecureActivity

class CallHistoryActivity : SecureActivity() {

	private val binding by lazy { AppBarFragmentBinding.inflate(layoutInflater) }

	override fun setupViews() {

	}

	override fun onCreate(savedInstance: Bundle?) {
		super.onCreate(savedInstance)

		setContentView(binding.root)

		// The fragment is built only on first creation, not after recreation from saved state. A
		// missing extra is copied through as a null string.
		if (intent != null && savedInstance == null) {
			val callHistoryFragment = CallHistoryFragment()
			val args = Bundle().apply {
				putString("EXTRA_DEVICE_UDID", intent.getStringExtra("EXTRA_DEVICE_UDID"))
			}
			callHistoryFragment.arguments = args
			ErrorDialogBuilder(this).showFragment(callHistoryFragment)
		}
	}
}
