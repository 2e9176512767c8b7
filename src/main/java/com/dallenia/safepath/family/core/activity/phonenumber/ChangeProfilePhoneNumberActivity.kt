/*
 * Hosts the flow for changing a profile's phone number. It inflates a layout with a fragment
 * container and a toolbar, reads a profile ID and an optional phone number from the intent, and
 * adds ChangePhoneNumberFragment2 with those values as arguments. Without extras it logs an error
 * and finishes. Activity results are passed on to whatever fragment sits in the container.
 */
package com.dallenia.safepath.family.core.activity.phonenumber

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.resources.ViewIds
import activitybase.SecureActivity
import app.family.devicetracking.ErrorDialogBuilder
import app.ui.binding.FrameBinding
import app.ui.binding.ToolbarBinding
import app.phone.change.ChangePhoneNumberFragment2
import com.google.i18n.phonenumbers.Phonenumber

class ChangeProfilePhoneNumberActivity : SecureActivity() {

    /**
     * missingViewId is set before each lookup, so the exception names the first view that is
     * absent. For example, with the container present but no toolbar, the message names the
     * toolbar ID.
     */
    private val binding: FrameBinding by lazy {
        val rootView = layoutInflater.inflate(LayoutIds.activity_change_profile_phone_number, null, false)
        // Holds the ID reported when a required view is missing
        var missingViewId = ViewIds.fragment_container
        val fragmentContainer = rootView.findViewById<FrameLayout>(missingViewId)
        if (fragmentContainer != null) {
            missingViewId = ViewIds.toolbar
            val toolbarView = rootView.findViewById<View>(missingViewId)
            if (toolbarView != null) {
                val toolbar = toolbarView as Toolbar
                return@lazy FrameBinding(rootView as ConstraintLayout, fragmentContainer, ToolbarBinding(toolbar, toolbar))
            }
        }
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The double-bang throws if no fragment is in the container when a result arrives.
        supportFragmentManager.findFragmentById(ViewIds.fragment_container)!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This is null only when the intent has no extras at all. If extras exist but lack this
        // key, Bundle.getLong yields 0 and that value is passed on to the fragment.
        val profileId = intent.extras?.getLong("EXTRA_PROFILE_ID")

        // Null when the extra is absent, and the fragment then receives a null phone number.
        val phoneNumber = intent.extras?.getSerializable("EXTRA_PHONE_NUMBER") as Phonenumber.PhoneNumber?

        if (profileId != null) {
            val navigator = ErrorDialogBuilder(this)
            val fragment: Fragment = ChangePhoneNumberFragment2()
            fragment.arguments = Bundle().apply {
                putLong("EXTRA_PROFILE_ID", profileId)
                putSerializable("EXTRA_PHONE_NUMBER", phoneNumber)
            }
            // On recreation savedInstanceState is non-null and no new fragment is added, so the
            // fragment built above goes unused.
            if (savedInstanceState == null) navigator.add(fragment)
        } else {
            timber.log.Timber.e("Failed to get profile ID for Change Profile Phone Number Activity!")
            finish()
        }
    }

    override fun setupViews() {
    }
}
