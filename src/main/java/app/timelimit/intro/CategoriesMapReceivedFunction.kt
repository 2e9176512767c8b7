/*
 * Takes the map of categories keyed by id and builds the time-limit screen from it. It stores the
 * selected category and its parent's name on the activity, and finishes the activity when the id
 * has no entry. Otherwise it adds the weekday and weekend tabs, attaches the click listeners,
 * configures the picker, loads the category icon and binds the profile. The time picker is set up
 * last.
 */
package app.timelimit.intro

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import timber.log.Timber
import unnamed.TimeLimitsClickListener

class CategoriesMapReceivedFunction(private val activity: TimeLimitsSinglePlatformActivity) :
    (Map<Int, ParentalControlCategory>) -> Unit {
    override fun invoke(pcCategoriesIndex: Map<Int, ParentalControlCategory>) {
        activity.category = pcCategoriesIndex[activity.categoryId]
        // mainCategory is a string: a null or non-numeric value gives a null key, so
        // parentCategoryName ends up null.
        activity.parentCategoryName = pcCategoriesIndex[activity.category?.mainCategory?.toIntOrNull()]?.name
        if (activity.category == null) {
            Timber.d("Parental control category is missing id=" + activity.categoryId)
            activity.finish()

        } else {
            activity.binding.apply {
                // With CHANGING enabled, the root also animates its own bounds changes, not only
                // children being added or removed.
                root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                with(viewTimelimit.timelimitsTabs) {
                    addTab(newTab().setText(StringResources.timelimits_tab_weekdays))
                    addTab(
                        newTab().setText(StringResources.timelimits_tab_weekend)
                    )
                    // The activity itself receives tab selection events, so it must implement the
                    // tab listener interface.
                    addOnTabSelectedListener(activity)
                }
                viewTimelimit.timelimitsWeekendDays.apply {

                    // This view gets click code 0 and the save button gets code 1. It starts
                    // hidden.
                    setOnClickListener(
                        TimeLimitsClickListener(
                            0, activity
                        )
                    )
                    visibility = View.GONE
                }

                // Stopping the wheel from wrapping keeps values from jumping between the two ends.
                // Blocking descendant focus keeps the picker's inner text field from taking focus
                // and opening the keyboard.
                timelimitsTimepicker.wrapSelectorWheel = false
                timelimitsTimepicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                timelimitsSave.setOnClickListener(
                    TimeLimitsClickListener(
                        1, activity
                    )
                )

            }

            // Name & Avatar
            activity.updateDescription(activity.category?.name)
            val icRequestBuilder = if (activity.category != null) {
                ParentalControlCategoryUtils.getIconRequestBuilder(
                    activity.timeLimitsHelper,
                    activity.viewModel.clientConfigurationService.supportEmail,
                    activity.categoryId.toString(),
                    activity.viewModel.clientConfigurationService.retentionDays
                )
            } else
                null

            if (icRequestBuilder != null)
                icRequestBuilder.O(activity.binding.platformImage)
            else {
                activity.timeLimitsHelper.clear(activity.binding.platformImage)
                activity.binding.platformImage.setImageDrawable(null)
            }

            // Loads the profile by profileId and binds it, then prepares the time picker once all
            // the views are configured.
            activity.bindProfile(activity.profileService.getProfile(activity.profileId))
            activity.setupTimePicker()
        }
    }
}
