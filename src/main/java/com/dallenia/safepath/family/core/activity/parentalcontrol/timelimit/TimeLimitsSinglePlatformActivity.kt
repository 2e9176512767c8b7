/*
 * Lets a parent set one category's daily time limit for a profile, with separate weekday and
 * weekend tabs. onCreate loads the category map once, and each onResume refreshes the profile,
 * then binds it and rebuilds the number picker. Picker positions are 15-minute steps, and the
 * highest position comes from the smaller of the profile's "all" limit and the main-category
 * limit, each capped at 720 minutes. weekdayIndex and weekendIndex hold the chosen positions per
 * tab; the picker listener writes them, bindProfile fills or clamps them, and they survive
 * recreation through the saved state bundle. Every Rx subscription goes into disposables, which is
 * cleared in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import activitybase.ProfileBaseActivity
import app.family.devicetracking.ToolbarBuilder
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.timelimit.intro.CategoriesMapErrorFunction
import app.timelimit.intro.CategoriesMapReceivedFunction
import app.timelimit.intro.CategoryListToMapMapper
import app.timelimit.intro.TimeLimitsViewModel
import app.ui.binding.LayoutTimeLimitsSinglePlatformBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.ViewTimelimitBinding
import app.ui.util.DispatcherProvider
import app.ui.util.DeviceUtils
import app.ui.util.UnsetValues
import b.g.a.j
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileData
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.time.Duration
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

class TimeLimitsSinglePlatformActivity : ProfileBaseActivity(), TabLayout.OnTabSelectedListener {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * 720 minutes gives 48 steps of 15 minutes; it is both the cap when no limit exists and
         * the size basis for displayedValues.
         */
        private const val TIMELIMIT_MINS_MAX = 720
    }

    @Inject lateinit var viewModel: TimeLimitsViewModel
    @Inject lateinit var timeLimitsHelper: j
    @Inject lateinit var settingsHelper: DispatcherProvider

    internal var categoryId: Int = DEFAULT_VALUE
    private var categoryEnabled: Boolean = false

    internal var category: ParentalControlCategory? = null
    /**
     * The category limits come from the main category's entries and the all limits from the "all"
     * entries; together they set the picker's maximum in getMaxPickerValue.
     */
    private var categoryWeekdayLimit: ProfileTimeLimit? = null
    private var categoryWeekendLimit: ProfileTimeLimit? = null
    private var allWeekdayLimit: ProfileTimeLimit? = null
    private var allWeekendLimit: ProfileTimeLimit? = null
    internal var parentCategoryName: String? = null

    val disposables = CompositeDisposable()

    // Inflates the layout and binds its required views
    internal val binding by lazy<LayoutTimeLimitsSinglePlatformBinding> {
        val view = layoutInflater.inflate(LayoutIds.activity_time_limits_single_platform, null, false)
        var missingId = ViewIds.description_text
        val descriptionText = view.findViewById<TextView>(missingId)
        if (descriptionText != null) {
            missingId = ViewIds.platform_image
            val platformImage = view.findViewById<CircularImageView>(missingId)
            if (platformImage != null) {
                missingId = ViewIds.platform_image_container
                val platformImageContainer = view.findViewById<LinearLayout>(missingId)
                if (platformImageContainer != null) {
                    missingId = ViewIds.timelimits_save
                    val timelimitsSave = view.findViewById<Button>(missingId)
                    if (timelimitsSave != null) {
                        missingId = ViewIds.timelimits_timepicker
                        val timelimitsTimepicker = view.findViewById<NumberPicker>(missingId)
                        if (timelimitsTimepicker != null) {
                            missingId = ViewIds.toolbar
                            val toolbarView = view.findViewById<View>(missingId)
                            if (toolbarView != null) {
                                val toolbar = toolbarView as Toolbar
                                val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                missingId = ViewIds.view_timelimit
                                val timelimitView = view.findViewById<View>(missingId)
                                if (timelimitView != null) {
                                    val viewTimelimit = ViewTimelimitBinding.bind(timelimitView)
                                    return@lazy LayoutTimeLimitsSinglePlatformBinding(
                                            view as ConstraintLayout, descriptionText, platformImage,
                                            platformImageContainer, timelimitsSave, timelimitsTimepicker,
                                            toolbarBinding, viewTimelimit)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Zero means unset: bindProfile then reloads the value from the profile instead of keeping it.
     */
    internal var weekdayIndex = DEFAULT_VALUE
    internal var weekendIndex = DEFAULT_VALUE
    private var displayedValues = arrayOf<String>()

    override fun setupViews() {
        ToolbarBuilder.with(this).run {
            homeAsUpEnabled = true
            setTitle(StringResources.timelimits_title)
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectTimeLimitsSinglePlatform(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no category extra, categoryId becomes -1 rather than DEFAULT_VALUE.
        categoryId = intent.getIntExtra("EXTRA_PARENTAL_CONTROL_CATEGORY_ID", -1)
        // Without a profile id there is nothing to load, so the screen closes at once.
        if (profileId != UnsetValues.UNKNOWN_PROFILE_ID) {
            disposables.add(
                    viewModel.parentalControlCategoryService.getAll()
                            .map(CategoryListToMapMapper)
                            .singleOrError()
                            .subscribeOn(viewModel.schedulerProvider.io())
                            .observeOn(viewModel.schedulerProvider.ui())
                            .subscribe({ categories -> CategoriesMapReceivedFunction(this).invoke(categories.filterValues { it != null }.mapValues { it.value!! }) }, CategoriesMapErrorFunction(this))
            )
        } else {
            Timber.d("Missing profile id")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes the profile before reading it, then binds the result and rebuilds
        // the picker so its range reflects the newest limits; errors are only logged.
        disposables.add(
                viewModel.profileService.refresh(profileId)
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(viewModel.schedulerProvider.ui())
                        .andThen(viewModel.profileService.getAsync(profileId))
                        .subscribe(Consumer {
                            bindProfile(it)
                            setupTimePicker()
                        }, Timber::e)
        )
    }

    /**
     * Only tab 0 counts as weekday; any other position is treated as weekend.
     */
    fun isWeekdaySelected(): Boolean = getTabLayout().selectedTabPosition == 0

    private fun getTabLayout() = binding.viewTimelimit.timelimitsTabs

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restored indices are usually above zero, so the next bindProfile keeps and clamps them
        // instead of overwriting them with stored limits.
        weekdayIndex = savedInstanceState.getInt("WEEKDAY_INDEX")
        weekendIndex = savedInstanceState.getInt("WEEKEND_INDEX")
        // getTabAt returns null for an out-of-range position, in which case the current tab stays
        // selected.
        getTabLayout().getTabAt(savedInstanceState.getInt("TAB_POSITION"))?.select()
        binding.timelimitsSave.isEnabled = savedInstanceState.getBoolean("BUTTON_ENABLED_STATE")
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putInt("WEEKDAY_INDEX", weekdayIndex)
        bundle.putInt("WEEKEND_INDEX", weekendIndex)
        bundle.putInt("TAB_POSITION", getTabLayout().selectedTabPosition)
        bundle.putBoolean("BUTTON_ENABLED_STATE", binding.timelimitsSave.isEnabled)
    }

    /**
     * Missing limits count as 720 minutes. Example: all limit 120 minutes and category limit 90
     * gives 90 / 15 = 6; with neither set the result is 48. Minutes that are not a multiple of 15
     * round down, so 100 minutes gives 6.
     */
    private fun getMaxPickerValue(isWeekend: Boolean): Int {
        val allLimit: Duration = (if (isWeekend) {
            allWeekendLimit?.duration
        } else {
            allWeekdayLimit?.duration
        }) ?: Duration.ofMinutes(TIMELIMIT_MINS_MAX.toLong())
        val categoryLimit: Duration = (if (isWeekend) {
            categoryWeekendLimit?.duration
        } else {
            categoryWeekdayLimit?.duration
        }) ?: Duration.ofMinutes(TIMELIMIT_MINS_MAX.toLong())

        return if (allLimit > categoryLimit) (categoryLimit.toMinutes() / 15).toInt() else (allLimit.toMinutes() / 15).toInt()
    }

    /**
     * Clamps the stored index to 0..max; for example, weekdayIndex 10 with a maximum of 6 yields
     * 6, and -1 yields 0.
     */
    private fun getPickerValue(isWeekend: Boolean): Int {
        return max(0, if (isWeekend) weekendIndex else weekdayIndex).coerceAtMost(getMaxPickerValue(isWeekend))
    }

    /**
     * Reads this category's own limit and turns it into a picker index, for example 45 minutes
     * into 3; if no limit is stored the index is 0.
     */
    private fun loadLimit(isWeekend: Boolean, data: ProfileData) {
        val weekLimit: ProfileTimeLimit? = if (!isWeekend)
            viewModel.findWeekdayTimeLimit(category?.id.toString(), data)
        else
            viewModel.findWeekendTimeLimit(category?.id.toString(), data)

        val index = weekLimit?.duration?.let {
            (it.toMinutes() / 15).toInt()
        } ?: DEFAULT_VALUE

        if (!isWeekend) {
            weekdayIndex = index
        } else {
            weekendIndex = index
        }
    }

    /**
     * The weekend-days view shows only on the weekend tab; the description and the picker are
     * rebuilt so they match the tab's own index and maximum.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!isWeekdaySelected()) {
            binding.viewTimelimit.timelimitsWeekendDays.visibility = View.VISIBLE
        } else {
            binding.viewTimelimit.timelimitsWeekendDays.visibility = View.GONE
        }
        updateDescription(category?.name)
        setupTimePicker()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) { }

    override fun onTabReselected(tab: TabLayout.Tab) { }

    internal fun updateDescription(categoryName: String?) {
        // The selected tab picks the string, which gets the category name as its format argument.
        binding.descriptionText.text = getString(if (isWeekdaySelected()) {
            StringResources.single_platform_time_limit_weekday_description
        } else {
            StringResources.single_platform_time_limit_weekend_description
        }, categoryName)
    }

    internal fun setupTimePicker() {
        val isWeekend = !isWeekdaySelected()
        binding.timelimitsTimepicker.run {
            // The listener is detached while the range and value are reset and reattached
            // afterwards, so only changes after the rebuild reach the index fields.
            setOnValueChangedListener(null)
            // Displayed values are cleared before the range changes and set again after; an empty
            // array (before bindProfile fills it) becomes null, so plain numbers show.
            setDisplayedValues(null)
            minValue = 0
            maxValue = getMaxPickerValue(isWeekend)
            setDisplayedValues(this@TimeLimitsSinglePlatformActivity.displayedValues.takeIf { it.isNotEmpty() })
            value = getPickerValue(isWeekend)
            // Any user change enables saving and stores the new position in the index of whichever
            // tab is selected at that moment.
            setOnValueChangedListener { _, _, _ ->
                binding.timelimitsSave.isEnabled = true
                if (isWeekdaySelected()) {
                    weekdayIndex = binding.timelimitsTimepicker.value
                } else {
                    weekendIndex = binding.timelimitsTimepicker.value
                }
            }
        }
    }

    internal fun bindProfile(profile: Profile?) {
        profile?.data?.let { data ->
            categoryWeekdayLimit = viewModel.findWeekdayTimeLimit(category?.mainCategory, data)
            categoryWeekendLimit = viewModel.findWeekendTimeLimit(category?.mainCategory, data)
            allWeekdayLimit = viewModel.findWeekdayTimeLimit("all", data)
            allWeekendLimit = viewModel.findWeekendTimeLimit("all", data)

            // An index above zero is a choice already made here or restored from saved state, so
            // it is only clamped to the new maximum; zero is reloaded from the profile.
            if (weekdayIndex <= 0) {
                loadLimit(false, data)
            } else {
                weekdayIndex = getPickerValue(false)
            }

            if (weekendIndex <= 0) {
                loadLimit(true, data)
            } else {
                weekendIndex = getPickerValue(true)
            }

            // True only when the profile's category list contains the main category; a null list
            // counts as false.
            categoryEnabled = data.categories?.any { it.id == category?.mainCategory } ?: false
            // Picker entries in 15 minute steps; the first entry stands for no own limit
            displayedValues = Array(TIMELIMIT_MINS_MAX / 15 + 1) {
                when (it) {
                    0 -> {
                        val parentName = parentCategoryName
                        if (parentName != null && categoryEnabled) {
                            getString(StringResources.timelimits_parent_category_limit, parentName)
                        } else {
                            getString(StringResources.timelimits_time_no_limit)
                        }
                    }
                    else -> DeviceUtils.formatTimeLimit(this, it * 15)
                }
            }
        }
    }
}
