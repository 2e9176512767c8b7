/*
 * Shows the screen reached after a parent declines consent. It sets up the same toolbar as the
 * consent screen, inflates the decline layout, checks for required views, and renders the
 * localized declined description as HTML. It reads no extras or arguments, so the empty bundle
 * from the consent screen is enough.
 */
package app.pairing.provision

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.device.settings.DeviceSettings
import app.family.devicetracking.ToolbarBuilder
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.util.DeviceUtils
import javax.inject.Inject

class ParentalDeclineFragment : ProvisionFlowFragment() {

    @Inject
    lateinit var viewModel: ConsentViewModel

    override fun setupContent() {
        val toolbar = ToolbarBuilder.with(activity)
        toolbar.homeAsUpEnabled = true
        toolbar.setTitle(StringResources.shared_secret_provision_parental_consent_toolbar_title)
        toolbar.build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before onCreateView, which reads viewModel.
        daggerComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(LayoutIds.fragment_shared_secret_provision_parental_consent_decline, container, false)
        val parentalConsentText: TextView = view.findViewById<TextView>(ViewIds.parental_consent_content_decline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parental_consent_content_decline))
        // The image and the title are fetched only to check that they exist; a missing one throws
        // NullPointerException naming its resource.
        view.findViewById<ImageView>(ViewIds.parental_consent_decline_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parental_consent_decline_image))
        view.findViewById<TextView>(ViewIds.parental_consent_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.parental_consent_title))

        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        val root = view as ScrollView

        // viewModel is not used inside the block; a missing localization key yields empty text
        // rather than an error.
        val text = viewModel.run {
            DeviceSettings.getLocalization()["parental_consent_declined_description"].orEmpty()
        }

        parentalConsentText.text = DeviceUtils.fromHtml(text)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
