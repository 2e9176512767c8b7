package com.dallenia.safepath.family.core.activity.child

import android.os.Bundle
import com.dallenia.safepath.family.core.databinding.ActivityChildFamilyMapBinding
import app.devicemap.MapFragment
import app.family.devicetracking.ErrorDialogBuilder
import activitybase.SecureActivity

class ChildFamilyMapActivity : SecureActivity() {

	private val binding by lazy { ActivityChildFamilyMapBinding.inflate(layoutInflater) }

	override fun setupViews() {

	}

	override fun onCreate(savedInstance: Bundle?) {
		super.onCreate(savedInstance)

		setContentView(binding.root)

		// A new fragment is shown only on first creation; on recreation from saved state the
		// restored one is kept.
		if (savedInstance == null) {
			val mapFragment = MapFragment()

			ErrorDialogBuilder(this).add(mapFragment)
		}
	}
}
