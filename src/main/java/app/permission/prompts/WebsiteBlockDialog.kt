/*
 * Shows a dialog of actions for one website, judged against a profile's site list.
 * showWebsiteDialog loads the profile and reduces the URL to a lowercase host part. It then finds
 * the matching site entry and hides the action equal to that site's current state. Each action
 * button gets a WebsiteDialogClickListener with a numeric code, which dismisses the dialog and
 * passes the host part to the optional WebsiteActionListener. Cancelling the dialog goes to
 * onDialogCancelled. Nothing is shown when the profile is missing or the activity is finishing.
 */
package app.permission.prompts

import android.content.DialogInterface
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.devices.ProfileRepository
import app.resources.LayoutIds
import app.resources.ViewIds
import b.l.a.c.s.d
import java.util.Locale
import s2.b.k.f

class WebsiteBlockDialog(val profileService: ProfileRepository, val activity: f) {

    /**
     * Every callback receives the normalized host part, not the raw website string shown as the
     * title.
     */
    interface WebsiteActionListener{
        fun onVisitWebsite(website: String)
        fun onSetAllowed(website: String)
        fun onSetNotAllowed(website: String)
        fun onSetUnmanaged(website: String)
        fun onDialogCancelled(website: String)
    }

    /**
     * Optional. While it is null, buttons still dismiss the dialog but nothing is reported.
     */
    var listener: WebsiteActionListener ?= null

    /**
     * Does nothing when getProfile returns null for profileId.
     */
    fun showWebsiteDialog(website: String, profileId: Long) {

        profileService.getProfile(profileId)?.let { profile ->
            val dialog = d(activity, 0)
            val view = activity.layoutInflater.inflate(LayoutIds.dialog_internet_usage_websites, null, false)
            val allowedAction = view.findViewById<TextView>(ViewIds.allowed_action)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.allowed_action))
            val notAllowedAction = view.findViewById<TextView>(ViewIds.not_allowed_action)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.not_allowed_action))
            if (view.findViewById<Space>(ViewIds.space) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.space))
            }
            val textViewAppName = view.findViewById<TextView>(ViewIds.text_view_app_name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.text_view_app_name))
            val unmanagedAction = view.findViewById<TextView>(ViewIds.unmanaged_action)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.unmanaged_action))
            val visitWebsite = view.findViewById<TextView>(ViewIds.visit_website)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.visit_website))
            val rootLayout = view as ConstraintLayout

            // Strip the scheme and "www." prefix, then everything from the first slash on
            val modifiedWebsite = "^(http[s]?://www\\.|http[s]?://|www\\.)".toRegex(RegexOption.IGNORE_CASE).replaceFirst(website, "")
            val subdomain = "/.*".toRegex().replaceFirst(modifiedWebsite, "")
                .lowercase(Locale.getDefault())
            // An exact match wins over a site whose id is contained in the host
            val blockable = profile.data.sites.firstOrNull { it.id == subdomain }
                ?: profile.data.sites.firstOrNull {subdomain.contains(it.id)}

            // For example, "m.example.com" has no exact match but contains the site id
            // "example.com". Among containing ids, the first in list order wins.
            if (blockable != null) {
                // Hide the action matching the current state
                when (blockable.state?.ordinal) {
                    // Ordinal 0 hides the allow action, 1 hides not-allowed and 2 hides unmanaged.
                    // A null state or any other ordinal hides nothing and logs an error.
                    0 -> allowedAction.visibility = View.GONE
                    1 -> notAllowedAction.visibility = View.GONE
                    2 -> unmanagedAction.visibility = View.GONE
                    else -> timber.log.Timber.e("State is null")
                }
            } else {
                // For a site not in the list, only the allow action is hidden, leaving not-allowed
                // and unmanaged.
                allowedAction.visibility = View.GONE
            }

            dialog.setContentView(rootLayout)
            // The title shows the website exactly as passed in, while callbacks get the normalized
            // subdomain.
            textViewAppName.text = website
            // Codes 0 to 3 mean visit, allow, not allow and unmanaged. They must match the
            // branches in WebsiteDialogClickListener.
            visitWebsite.setOnClickListener(WebsiteDialogClickListener(0, this@WebsiteBlockDialog, dialog, subdomain))
            allowedAction.setOnClickListener(WebsiteDialogClickListener(1, this@WebsiteBlockDialog, dialog, subdomain))
            notAllowedAction.setOnClickListener(WebsiteDialogClickListener(2, this@WebsiteBlockDialog, dialog, subdomain))
            unmanagedAction.setOnClickListener(WebsiteDialogClickListener(3, this@WebsiteBlockDialog, dialog, subdomain))
            // Cancellation reports the same normalized subdomain as the action callbacks.
            dialog.setOnCancelListener(object : DialogInterface.OnCancelListener{
                override fun onCancel(dialogInterface: DialogInterface?){
                    listener?.onDialogCancelled(subdomain)
                }
            })
            // While the activity is finishing, the dialog is built and wired but never shown.
            if (!activity.isFinishing) {
                dialog.show()
            }
        }
    }

    class WebsiteDialogClickListener(val action: Int, val owner: WebsiteBlockDialog, val dialog: d, val subdomain: String): View.OnClickListener {

        /**
         * Dismisses first, then notifies the listener. Codes outside 0 to 3 throw
         * NullPointerException.
         */
        override fun onClick(v: View?) {
            when (action){
                0 -> {
                    dialog.dismiss()
                    owner.listener?.onVisitWebsite(subdomain)
                }
                1 -> {
                    dialog.dismiss()
                    owner.listener?.onSetAllowed(subdomain)
                }
                2 -> {
                    dialog.dismiss()
                    owner.listener?.onSetNotAllowed(subdomain)
                }
                3 -> {
                    dialog.dismiss()
                    owner.listener?.onSetUnmanaged(subdomain)
                }
                else -> throw NullPointerException()
            }
        }

    }
}
