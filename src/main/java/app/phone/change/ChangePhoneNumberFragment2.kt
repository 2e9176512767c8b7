/*
 * Shows a screen for editing a profile's phone number. It reads the profile id and an optional
 * starting number from its arguments and builds its views by hand, checking each required view.
 * The phone field is driven by a PhoneNumberInputHelper. onAttach must inject dependencies before
 * onCreate builds the helper, and onCreate must run before onCreateView binds views to it.
 * PhoneTextWatcher, ShowProgressConsumer, ErrorConsumer and SuccessAction reach the helper,
 * binding and analytics through this fragment's public members.
 */
package app.phone.change

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.family.devices.AppSettings
import app.family.devicetracking.PhoneNumberInputHelper
import app.family.devicetracking.ShowSoftInputFragmentRunnable
import app.family.devicetracking.ToolbarBuilder
import app.family.profile.ProfileInteractor
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.ButtonContentBinding
import app.ui.binding.CountryCodePhoneBinding
import com.google.i18n.phonenumbers.Phonenumber
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import unnamed.ClickHandler

class ChangePhoneNumberFragment2 : BaseFragment() {

    /**
     * Stays null when there are no arguments. Bundle.getLong returns 0 when EXTRA_PROFILE_ID is
     * absent, so a bundle without the key yields 0, not null.
     */
    var profileId: Long? = null

    val disposables = CompositeDisposable()
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var viewModel: ProfileInteractor
    @Inject lateinit var clientConfigurationService: AppSettings

    /**
     * Reading either lateinit field before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumberHelper: PhoneNumberInputHelper
    lateinit var binding: ButtonContentBinding

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach and onCreate, where clientConfigurationService is
        // first read.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            profileId = arguments!!.getLong("EXTRA_PROFILE_ID")
        }
        // Built in onCreate so that it exists before onCreateView calls bindViews on it.
        phoneNumberHelper =
            PhoneNumberInputHelper(context, false, clientConfigurationService, DrawableResources.ic_clear_text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val root = inflater.inflate(LayoutIds.fragment_change_profile_phone_number, container, false)
        // Required views are looked up in turn. The first one missing unwinds to the throw naming
        // its resource, e.g. a missing title reaches the change_phone_number_title message.
        val actionButton: Button? = root.findViewById<Button>(ViewIds.change_phone_number_button)
        if (actionButton != null) {
            val description: TextView? = root.findViewById<TextView>(ViewIds.change_phone_number_description)
            if (description != null) {
                val title: TextView? = root.findViewById<TextView>(ViewIds.change_phone_number_title)
                if (title != null) {
                    val phoneNumberLayout = root.findViewById<View>(ViewIds.change_phone_number_view_phone_number)
                    if (phoneNumberLayout != null) {
                        val contentBinding: CountryCodePhoneBinding =
                            CountryCodePhoneBinding.bind(phoneNumberLayout)
                        val phoneNumberContainer: FrameLayout? =
                            root.findViewById<FrameLayout>(ViewIds.phone_number_layout)
                        if (phoneNumberContainer != null) {
                            // The layout's root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            binding = ButtonContentBinding(root as ConstraintLayout, actionButton, description, title, contentBinding, phoneNumberContainer)

                            // ADJUST_RESIZE lets the window shrink when the keyboard opens, so
                            // content is laid out above it instead of behind it.
                            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                            phoneNumberHelper.bindViews(binding.contentBinding.root, binding.contentBinding)
                            // A missing EXTRA_PHONE_NUMBER passes null to showParsedNumber. A
                            // value of another type throws ClassCastException.
                            phoneNumberHelper.showParsedNumber(arguments?.getSerializable("EXTRA_PHONE_NUMBER") as Phonenumber.PhoneNumber?)

                            val iconImageView = phoneNumberHelper.dropdownView
                            val text: Editable? = phoneNumberHelper.phoneField.getText()
                            // The icon is GONE for null or blank text such as "" or "  ", and
                            // VISIBLE otherwise. PhoneTextWatcher applies the same rule after each
                            // edit.
                            iconImageView.setVisibility(if (text == null || text.isBlank()) View.GONE else View.VISIBLE)
                            iconImageView.setOnClickListener(ClickHandler(0, this))

                            // The watcher is added after showParsedNumber, so text set by that
                            // call does not reach it. Until the first edit, the button keeps the
                            // enabled state from its layout.
                            requirePhoneNumberHelper().phoneField?.addTextChangedListener(PhoneTextWatcher(this))

                            // The two ClickHandler instances differ only in their first argument:
                            // 0 for the icon and 1 for the button.
                            binding.actionButton.setOnClickListener(ClickHandler(1, this))

                            phoneNumberHelper.phoneField.requestFocus()
                            // post defers the runnable to a later turn of the UI thread, after
                            // this view is attached.
                            phoneNumberHelper.phoneField.post(ShowSoftInputFragmentRunnable(this, phoneNumberHelper.phoneField))

                            return binding.root
                        }
                        throw NullPointerException("Missing required view with ID: "
                                + root.getResources().getResourceName(ViewIds.phone_number_layout))
                    }
                    throw NullPointerException("Missing required view with ID: "
                            + root.getResources().getResourceName(ViewIds.change_phone_number_view_phone_number))
                }
                throw NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(ViewIds.change_phone_number_title))
            }
            throw NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(ViewIds.change_phone_number_description))
        }
        throw NullPointerException("Missing required view with ID: "
                + root.getResources().getResourceName(ViewIds.change_phone_number_button))
    }

    override fun setupContent() {
        // Each call builds a toolbar with up navigation and a title.
        val builder = ToolbarBuilder.create(activity)
        builder.homeAsUpEnabled = true
        builder.showTitle = true
        builder.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the lateinit helper. Calling it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun requirePhoneNumberHelper(): PhoneNumberInputHelper {
        return phoneNumberHelper
    }
}
