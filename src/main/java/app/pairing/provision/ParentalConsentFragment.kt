/*
 * Shows the parental consent step of device provisioning. It inflates the layout, reads the
 * provisioning object, device type and manufacturer from the host activity's intent extras and the
 * onboarding flag from fragment arguments, then renders localized HTML consent text and logs a
 * screen view. Both buttons share one listener class keyed by an action code. Decline swaps in the
 * decline screen, and agree routes to the contact, info or alternate screen depending on device,
 * manufacturer, phone number and instructions URL.
 */
package app.pairing.provision

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.userprops.AnalyticsTracker
import app.device.settings.DeviceSettings
import app.family.devicetracking.ErrorDialogBuilder
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.DeviceRepository
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Manufacturer
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import javax.inject.Inject

class ParentalConsentFragment : ProvisionFlowFragment() {
    @Inject
    lateinit var deviceService: DeviceRepository

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModel: ConsentViewModel

    lateinit var consentTextView: TextView
    lateinit var declineButton: Button
    lateinit var agreeButton: Button
    lateinit var provisionProperties: DeviceProvisionProperties

    lateinit var deviceType: DeviceType
    lateinit var manufacturer: Manufacturer

    var onboardingFlow: Boolean = false

    /**
     * Builds the toolbar with an up arrow and the consent title, which the decline screen also
     * uses.
     */
    override fun setupContent() {
        val toolbar = ToolbarBuilder.with(activity)
        toolbar.homeAsUpEnabled = true
        toolbar.setTitle(StringResources.shared_secret_provision_parental_consent_toolbar_title)
        toolbar.build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onCreateView, because that method and the click listener
        // read analytics, viewModel and deviceService.
        daggerComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(LayoutIds.fragment_shared_secret_provision_parental_consent, container, false)
        val parentConsentAgree: Button = view.findViewById<Button>(ViewIds.parent_consent_agree)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parent_consent_agree))
        // parentalConsentDecline holds the consent content text, not a decline control, and
        // parentalConsentLeave below holds the decline button.
        val parentalConsentDecline: TextView = view.findViewById<TextView>(ViewIds.parental_consent_content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parental_consent_content))
        val parentalConsentLeave: Button = view.findViewById<Button>(ViewIds.parental_consent_decline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parental_consent_decline))

        // The title is looked up only to check that it exists, so a layout without it fails here
        // with the resource name in the message.
        view.findViewById<TextView>(ViewIds.parental_consent_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parental_consent_title))

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout

        // Missing intent extras or a missing provision object stop creation with
        // IllegalArgumentException.
        val bundle = activity?.intent?.extras ?: throw IllegalArgumentException("Missing extras data")
        provisionProperties = bundle.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT")
            ?: throw IllegalArgumentException("Missing EXTRA_DEVICE_PROVISION_OBJECT param")

        // These casts to non-null types throw if either extra is absent or holds another type.
        deviceType = bundle.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") as DeviceType
        manufacturer = bundle.getSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER") as Manufacturer

        // The run block yields Unit, so the throw fires only when arguments is null; a missing
        // flag key reads as false.
        arguments?.run {
            onboardingFlow = getBoolean("EXTRA_ONBOARDING_FLOW")
        } ?: throw IllegalArgumentException("Missing arguments data")

        consentTextView = parentalConsentDecline
        declineButton = parentalConsentLeave
        // Action 0 means decline and action 1 means agree; any other code makes the listener
        // throw.
        parentalConsentLeave.setOnClickListener(ConsentClickListener(0, this))
        agreeButton = parentConsentAgree
        parentConsentAgree.setOnClickListener(ConsentClickListener(1, this))

        // The block uses no member of viewModel; the text comes from the DeviceSettings
        // localization map, and a missing key gives empty text.
        val text = viewModel.run {
            DeviceSettings.getLocalization()["parental_consent_description"].orEmpty()
        }

        // Converts the HTML markup into styled text for the TextView.
        consentTextView.text = DeviceUtils.fromHtml(text)

        analytics.trackScreen(activity, "ParentalControlsConsentPgView", null)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * owner is typed Any and is cast to ParentalConsentFragment in each branch, so any other owner
     * throws ClassCastException on click.
     */
    internal class ConsentClickListener(private val action: Int, private val owner: Any) : View.OnClickListener {
        override fun onClick(paramView: View) {
            // Both outcomes replace the current screen with the same horizontal slide.
            val transition = ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL
            when (action) {
                0 -> {
                    (owner as ParentalConsentFragment).analytics.logEvent("ParentalControlConsentDeclinedBtn")
                    // The decline screen gets an empty bundle because it reads no arguments.
                    val bundle = Bundle()
                    val fragment: Fragment = ParentalDeclineFragment()
                    fragment.arguments = bundle
                    ErrorDialogBuilder(owner.activity).replace(fragment, transition)
                }

                1 -> {
                    (owner as ParentalConsentFragment).analytics.logEvent("ParentalControlConsentAcceptedBtn")

                    // The device's data is cast to SmartPhoneData, which throws for any other data
                    // type; phoneNumber may be null.
                    val device = owner.deviceService.get()
                    val data = device.data as SmartPhoneData
                    val phoneNumer = data.phoneNumber

                    // Example: a Coolpad wearable with no phone number goes to the contact screen,
                    // carrying the onboarding flag. The same wearable with a number falls through
                    // to the URL check.
                    if (owner.deviceType == DeviceType.Wearable && owner.manufacturer == Manufacturer.Coolpad && phoneNumer == null) {

                        val bundle = Bundle()
                        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", owner.onboardingFlow)
                        val fragment: Fragment = ProvisionContactFragment()
                        fragment.arguments = bundle

                        ErrorDialogBuilder(owner.activity).replace(fragment, transition)
                        // Returning here skips the instructions-URL routing below.
                        return
                    }

                    if (URLUtil.isValidUrl(owner.provisionProperties.instructionsUrl)) {
                        owner.openInfoScreen(owner.onboardingFlow)
                    } else {
                        owner.openAlternateScreen(owner.onboardingFlow)
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }
}
