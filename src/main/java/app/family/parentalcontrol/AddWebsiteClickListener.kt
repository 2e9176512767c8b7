/*
 * Checks the text in the custom-filter query field as a web address and, when every check passes,
 * adds it to the profile's blocked sites and saves the profile through the activity. The checks
 * run in a fixed order: URL format, then the price plan's custom-filter limit, then duplicates.
 * Each failure shows the same error title with its own message and logs FilterCustomError. The
 * site list is changed in place before updateProfile is called with the success and error event
 * names.
 */
package app.family.parentalcontrol

import android.util.Patterns
import android.view.View
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity
import com.dallenia.safepath.family.core.data.model.PricePlan
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import java.util.Locale
import java.util.regex.Pattern

class AddWebsiteClickListener(val activity: ParentalControlCustomFilterActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val index = ParentalControlCustomFilterActivity.DEFAULT_INDEX
        val address = activity.binding.queryField
            .text.toString()
        // Null when the repository returns no profile for this id; a well-formed address is then
        // ignored without any message.
        val profile = activity.viewModel.getProfile(activity.profileId)
        if (!Patterns.WEB_URL.matcher(address).matches()) {
            activity.findByPair(
                activity.getString(StringResources.parental_control_custom_filter_add_website_error_title),
                activity.getString(StringResources.parental_control_custom_filter_add_website_format_error_message)
            )
            activity.analytics.logEvent("FilterCustomError")
        } else {
            if (profile != null) {
                // Nothing happens either if the profile has no data or no site list; inside run,
                // size, any and add all act on that list.
                profile.data?.sites?.run {
                    // blockingGet waits on the current thread for the price plan before the list
                    // size is compared with maxCustomFilters.
                    val pricePlan =
                        activity.viewModel.pricePlanService.pricePlan.blockingGet() as PricePlan?

                    if (size >= pricePlan!!.data!!.maxCustomFilters) {
                        activity.findByPair(
                            activity.getString(StringResources.parental_control_custom_filter_add_website_error_title),
                            activity.getString(StringResources.parental_control_custom_filter_add_website_limit_error_message)
                        )
                        activity.analytics.logEvent("FilterCustomError")
                    } else {
                        // strip the scheme and leading "www.", then any path, and lower-case the host
                        var sanitizedAddress =
                            Pattern.compile("^(http[s]?://www\\.|http[s]?://|www\\.)", Pattern.CASE_INSENSITIVE)
                                .matcher(address).replaceFirst("")
                        sanitizedAddress = Pattern.compile("/.*").matcher(sanitizedAddress)
                            .replaceFirst("")
                        sanitizedAddress = sanitizedAddress.lowercase(Locale.getDefault())
                        // Ids are compared exactly, so an entry only counts as a duplicate when it
                        // was stored in this same sanitized form.
                        if (any { blockable: ProfileBlockable -> blockable.id == sanitizedAddress }) {
                            activity.findByPair(
                                activity.getString(StringResources.parental_control_custom_filter_add_website_error_title),
                                activity.getString(StringResources.parental_control_custom_filter_add_website_duplicate_error_message)
                            )
                            activity.analytics.logEvent("FilterCustomError")
                        } else {
                            // A new site starts in the On state.
                            add(
                                ProfileBlockable(
                                    sanitizedAddress,
                                    ProfileBlockableState.On
                                )
                            )
                            // Saves the whole profile, which now holds the added site.
                            activity.updateProfile(
                                profile,
                                "FilterCustomCreatedSuccess",
                                "FilterCustomError"
                            )
                        }
                    }
                }
            }
        }
    }
}
