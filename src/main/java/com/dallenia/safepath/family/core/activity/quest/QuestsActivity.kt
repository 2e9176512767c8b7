/*
 * Hosts the quests fragment in an app-bar layout, forwards the device UDID extra to it, and logs a
 * screen view to analytics each time the activity is created.
 */
package com.dallenia.safepath.family.core.activity.quest

import android.os.Bundle
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ErrorDialogBuilder
import app.family.quest.QuestsFragment
import app.ui.binding.AppBarFragmentBinding
import activitybase.SecureActivity
import javax.inject.Inject

class QuestsActivity : SecureActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val binding: AppBarFragmentBinding by lazy {
        AppBarFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectQuests(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The fragment is added only on a fresh start, not when saved state is being restored.
        if (intent != null && savedInstanceState == null) {
            val args = Bundle().apply {
                // A missing extra is copied as null, so the fragment still receives the key.
                putString("EXTRA_DEVICE_UDID", intent.getStringExtra("EXTRA_DEVICE_UDID"))
            }
            ErrorDialogBuilder(this)
                    .add(QuestsFragment().apply { arguments = args })
        }
        analytics.trackScreen(this, "QuestPgView", null)
    }

    override fun setupViews() {
    }
}
