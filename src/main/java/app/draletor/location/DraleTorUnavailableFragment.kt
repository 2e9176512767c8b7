/*
 * Tells the user why a pickup can't be requested, using an unavailable type passed in the fragment
 * arguments, and closes the activity from its one button. Dagger injects the analytics tracker in
 * onAttach. onCreate reads the type, and onCreateView chooses the text, the page-view event and
 * the button's tap event from it. Only the in-progress and no-adults types log events.
 */
package app.draletor.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.resources.StringResources
import app.ui.binding.FragmentDraleTorUnavailableBinding
import com.dallenia.safepath.family.core.data.model.DraleTorUnavailableType
import javax.inject.Inject

class DraleTorUnavailableFragment :
    BaseFragment() {
    lateinit var binding: FragmentDraleTorUnavailableBinding
    /**
     * Stays Available until onCreate reads the argument, so the view must be built after onCreate.
     */
    var unavailableType = DraleTorUnavailableType.Available

    @Inject
    lateinit var analytics: AnalyticsTracker
    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so analytics is set before any later lifecycle
        // callback uses it.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present; a null value fails the non-null cast and throws.
        unavailableType = arguments?.get("EXTRA_PICK_UP_UNAVAILABLE_TYPE") as DraleTorUnavailableType
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDraleTorUnavailableBinding.inflate(inflater, container, false)
        // Any type other than the two unavailable cases shows the available text and logs no page
        // view.
        when (unavailableType) {
            DraleTorUnavailableType.RequestAlreadyInProgress -> {
                binding.draleTorUnavailableTextView.setText(StringResources.pick_me_up_unavailable_already_in_progress)
                analytics.logEvent("PickUpInProgressPgView")
            }
            DraleTorUnavailableType.NoAdultMembers -> {
                binding.draleTorUnavailableTextView.setText(StringResources.pick_me_up_unavailable_no_adults)
                analytics.logEvent("DraleTorUnavailablePgView")
            }
            else -> binding.draleTorUnavailableTextView.setText(StringResources.pick_me_up_available)
        }
        // A tap logs an event specific to the type for the two unavailable cases, then finishes
        // the activity for every type.
        binding.draleTorUnavailableButton.setOnClickListener {
            when (unavailableType) {
                DraleTorUnavailableType.NoAdultMembers -> {
                    analytics.logEvent("PickUpUnavailableBtn")
                }
                DraleTorUnavailableType.RequestAlreadyInProgress -> {
                    analytics.logEvent("PickUpInProgressBtn")
                }
                else -> {}
            }
            activity?.finish()
        }
        return binding.root
    }

    override fun setupContent() {
    }
}
