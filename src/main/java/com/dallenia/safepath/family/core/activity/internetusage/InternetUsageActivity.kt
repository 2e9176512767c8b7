package com.dallenia.safepath.family.core.activity.internetusage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b.l.e.x.h

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.R
import activitybase.ProfileBaseActivity
import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity
import app.ui.lists.InternetUsageAdapter
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import com.dallenia.safepath.family.core.data.model.InternetUsageListItem
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils
import com.dallenia.safepath.family.core.databinding.ActivityInternetUsageBinding
import com.dallenia.safepath.family.core.databinding.DialogInternetUsageAppsBinding
import com.dallenia.safepath.family.core.dialog.ParentalControlCategoryDialogHelper
import app.permission.prompts.WebsiteBlockDialog
import app.family.devicetracking.ToolbarBuilder
import app.device.settings.DeviceSettings
import app.injection.settings.InternetUsageRepository
import app.ui.util.DeviceUtils as HtmlUtils

import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable

import `j$`.time.Duration
import `j$`.time.LocalDate
import `j$`.time.temporal.TemporalAdjusters
import `j$`.time.temporal.WeekFields

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class InternetUsageActivity : ProfileBaseActivity(), TabLayout.OnTabSelectedListener,
        InternetUsageAdapter.UsageItemListener, ParentalControlCategoryDialogHelper.Listener,
        WebsiteBlockDialog.WebsiteActionListener {

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.with(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.withTitle(R.string.usage_title)
        toolbarBuilder.menuRes = R.menu.menu_activity_internet_usage
        toolbarBuilder.onMenuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_history -> {
                    val bundle = Bundle()
                    bundle.putLong("EXTRA_PROFILE_ID", profileId)
                    startActivityWithOptions(InternetHistoryActivity::class.java, bundle, -1, -1)
                    true
                }
                else -> false
            }
        }
        toolbarBuilder.build()
    }

    @Inject
    lateinit var requestManager: b.g.a.j

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var parentalControlCategoryDialogHelper: ParentalControlCategoryDialogHelper

    @Inject
    lateinit var parentalControlWebsiteDialogHelper: WebsiteBlockDialog

    lateinit var listAdapter: InternetUsageAdapter

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectInternetUsage(this)
        super.onCreate(savedInstanceState)

        with(binding) {
            setContentView(root)
            with(appbar.tabs) {
                addTab(newTab().setText(R.string.usage_tab_day))
                addTab(newTab().setText(R.string.usage_tab_week))
                addTab(newTab().setText(R.string.usage_tab_month))
                addOnTabSelectedListener(this@InternetUsageActivity)
            }
            listAdapter = InternetUsageAdapter(usageDataRecyclerView, requestManager,
                    viewModel.clientConfigurationService.getSelectedCategory(),
                    viewModel.clientConfigurationService.getCategoryType(),
                    this@InternetUsageActivity)
            with(usageDataRecyclerView) {
                layoutManager = LinearLayoutManager(this@InternetUsageActivity, RecyclerView.VERTICAL, false)
                adapter = listAdapter
            }
            parentalControlCategoryDialogHelper.listener = this@InternetUsageActivity
            parentalControlWebsiteDialogHelper.listener = this@InternetUsageActivity
            setupTabs()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private val bindingLazy: ActivityInternetUsageBinding by lazy {
        ActivityInternetUsageBinding.inflate(layoutInflater)
    }

    private val binding get() = bindingLazy

    private val viewModelLazy: InternetUsageRepository by lazy {
        ViewModelProvider(this, viewModelFactory).get(InternetUsageRepository::class.java)
    }

    private val viewModel get() = viewModelLazy

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.parent == binding.appbar.tabs) {
            setupTabs()
        } else {
            loadUsageData()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    private val categories = HashMap<String, ParentalControlCategory>()

    override fun onCategoryBlocked(parentalControlCategory: ParentalControlCategory) {
        applyBlockableState(parentalControlCategory.id.toString(), ProfileBlockableState.On) {
            val name = parentalControlCategory.name
            showDialog(R.string.usage_dialog_allowed_title,
                    getString(R.string.usage_dialog_app_allowed_description, name,
                            viewModel.getProfileName(profileId)))
        }
    }

    override fun onCategoryUnblocked(parentalControlCategory: ParentalControlCategory) {
        val categoryId = parentalControlCategory.id.toString()
        disposables.add(viewModel.hasBlockable(profileId, categoryId)
                .subscribe({ hasTimeLimit ->
                    confirmAndSetState(hasTimeLimit, categoryId,
                            ProfileBlockableState.Off,
                            R.string.usage_dialog_clear_time_limit_not_allowed_description,
                            parentalControlCategory.name) {
                    }
                }, this::onError))
    }

    override fun onCategoryRemoved(parentalControlCategory: ParentalControlCategory) {
        val categoryId = parentalControlCategory.id.toString()
        disposables.add(viewModel.hasBlockable(profileId, categoryId)
                .subscribe({ hasTimeLimit ->
                    confirmAndSetState(hasTimeLimit, categoryId,
                            ProfileBlockableState.Unmanaged,
                            R.string.usage_dialog_clear_time_limit_unmanaged_description,
                            parentalControlCategory.name) {
                    }
                }, this::onError))
    }

    override fun onCategoryChanged(category: ParentalControlCategory) =
            applyBlockableState(category.id.toString(), ProfileBlockableState.On) {}

    fun onError(error: Throwable) {
        Timber.e(error)
        setProgressVisible(false, null)
        findByRequest(h.k0(error))
    }

    override fun onItemClick(item: InternetUsageListItem) {
        if (item.isPlatform) {
            parentalControlCategoryDialogHelper.let { categoryDialogHelper ->
                categories[item.id]?.let { category ->
                    categoryDialogHelper.profileService.getProfile(profileId)?.let { profile ->
                        val d = BottomSheetDialog(categoryDialogHelper.activity, 0)
                        val apps = DialogInternetUsageAppsBinding.inflate(
                                categoryDialogHelper.activity.layoutInflater)

                        val categoryId = category.id.toString()
                        val menuState = profile.data?.platforms?.firstOrNull { blockable ->
                            blockable.id == categoryId
                        }
                        if (menuState != null) {
                            when (menuState.state) {
                                ProfileBlockableState.On -> {
                                    apps.allowedAction.visibility = View.GONE
                                    apps.addAppAction.visibility = View.GONE
                                }
                                ProfileBlockableState.Off -> {
                                    apps.notAllowedAction.visibility = View.GONE
                                    apps.addAppAction.visibility = View.GONE
                                    apps.timeLimitAction.visibility = View.GONE
                                }
                                ProfileBlockableState.Unmanaged -> {
                                    apps.unmanagedAction.visibility = View.GONE
                                    apps.addAppAction.visibility = View.GONE
                                    apps.timeLimitAction.visibility = View.GONE
                                }
                                else -> Timber.w("State is null")
                            }
                        } else {
                            apps.allowedAction.visibility = View.GONE
                        }

                        d.setContentView(apps.root)
                        apps.textViewAppName.text = category.name

                        apps.timeLimitAction.setOnClickListener {
                            categoryDialogHelper.listener?.onCategoryAdded(category)
                            d.dismiss()
                        }

                        apps.allowedAction.setOnClickListener {
                            categoryDialogHelper.listener?.onCategoryBlocked(category)
                            d.dismiss()
                        }

                        apps.notAllowedAction.setOnClickListener {
                            categoryDialogHelper.listener?.onCategoryUnblocked(category)
                            d.dismiss()
                        }

                        apps.unmanagedAction.setOnClickListener {
                            categoryDialogHelper.listener?.onCategoryRemoved(category)
                            d.dismiss()
                        }

                        apps.addAppAction.setOnClickListener {
                            categoryDialogHelper.listener?.onCategoryChanged(category)
                            d.dismiss()
                        }

                        if (!categoryDialogHelper.activity.isFinishing) {
                            d.show()
                        }
                    }
                }
            }
        } else if (item.isWebsite) {
            val websiteName = item.name
            parentalControlWebsiteDialogHelper.showWebsiteDialog(websiteName, profileId)
        }
    }

    override fun onVisitWebsite(website: String) {
        logAnalyticsEvent("VisitWebsiteBtn", "NameOfWebsite", website)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://" + website)))
    }

    override fun onCategoryAdded(category: ParentalControlCategory) {
        applyBlockableState(category.id.toString(), ProfileBlockableState.On) {
            val intent = Intent(this, TimeLimitsSinglePlatformActivity::class.java)
            intent.putExtra("EXTRA_PROFILE_ID", profileId)
            intent.putExtra("EXTRA_PARENTAL_CONTROL_CATEGORY_ID", category.id)
            startActivityForResult(intent, ADD_TIME_LIMIT_REQUEST)
        }
    }

    override fun onSetUnmanaged(website: String) {
        logAnalyticsEvent("SetWebsiteAsUnmanagedBtn", "NameOfWebsite", website)
        setWebsiteState(website, ProfileBlockableState.Unmanaged)
    }

    override fun onSetNotAllowed(website: String) {
        logAnalyticsEvent("SetWebsiteAsNotAllowedBtn", "NameOfWebsite", website)
        setWebsiteState(website, ProfileBlockableState.Off)
    }

    override fun onSetAllowed(website: String) {
        logAnalyticsEvent("SetWebsiteAsAllowedBtn", "NameOfWebsite", website)
        setWebsiteState(website, ProfileBlockableState.On)
    }

    override fun onDialogCancelled(website: String) {

    }

    private fun setWebsiteState(website: String, state: ProfileBlockableState) {
        disposables.add(viewModel.getProfile(profileId)
                .subscribe({ profile: Profile ->
                    profile.data.sites = profile.data.sites ?: ArrayList()
                    var canBeUpdate = true
                    val site = profile.data.sites.firstOrNull {
                        it.id == website
                    }

                    if (site != null) {
                        site.state = state
                    } else {
                        canBeUpdate = if (!viewModel.isUnderFilterLimit(profile.data.sites)) {
                            findByPair(getString(R.string.parental_control_custom_filter_add_website_error_title),
                                    getString(R.string.parental_control_custom_filter_add_website_limit_error_message))
                            false
                        } else {
                            profile.data.sites.add(ProfileBlockable(website, state))
                            true
                        }
                    }
                    if (canBeUpdate) {
                        when (state) {
                            ProfileBlockableState.On -> {
                                saveProfile(profile) { loadUsageData() }
                            }
                            ProfileBlockableState.Off -> {
                                saveProfile(profile) { loadUsageData() }
                            }
                            ProfileBlockableState.Unmanaged -> {
                                saveProfile(profile) { loadUsageData() }
                            }
                        }
                    }
                }, this::onError))
    }

    private fun saveProfile(profile: Profile, onSaved: () -> Unit) {
        disposables.add(viewModel.refreshProfile(profileId)
                .andThen(viewModel.updateProfile(profile))
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe(onSaved, this::onError))
    }

    fun logAnalyticsEvent(action: String?, requestType: String, requestValue: String) {
        val bundle = Bundle()
        bundle.putString(requestType, requestValue)
        analytics.ensureInitialized()
        if (action != null) {
            val eventLogger = analytics.eventLogger
            if (eventLogger != null) {
                val firebaseEventLogger = eventLogger as FirebaseEventLogger
                if (firebaseEventLogger.settings.isAnalyticsEnabled()) {
                    firebaseEventLogger.firebaseAnalytics.logEvent(action, bundle)
                    if (DeviceSettings.isAnalyticsEventsLogging()) {
                        Timber.d("FirebaseAnalyticsEvent %s sent", action)
                        for (key in bundle.keySet()) {
                            Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", action, key, bundle.get(key))
                        }
                    }
                }
            }
        }
    }

    // Index of the selected time value counted from the most recent one, -1 when there are no tabs
    private fun getSelectedTimeIndex() = if (binding.usageTimeValueTabs.tabCount == 0) DEFAULT_VALUE.dec() else binding.usageTimeValueTabs.tabCount.dec().minus(binding.usageTimeValueTabs.selectedTabPosition)

    fun loadCategories(shouldUpdate: Boolean) {
        disposables.add(viewModel.parentalControlCategoryService.getAll()
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.ui())
                .defaultIfEmpty(emptyList())
                .doOnSubscribe { setProgressVisible(true, null) }
                .subscribe({ categoryList ->
                    if (categoryList.isNullOrEmpty()) {
                        if (shouldUpdate) {
                            setProgressVisible(false, null)
                        } else {
                            // No categories stored yet: refresh them and load again
                            disposables.add(viewModel.parentalControlCategoryService.refresh()
                                    .subscribeOn(viewModel.schedulerProvider.io())
                                    .observeOn(viewModel.schedulerProvider.ui())
                                    .doOnSubscribe { setProgressVisible(true, null) }
                                    .subscribe({ loadCategories(true) }, { error ->
                                        Timber.e(error)
                                        setProgressVisible(false, null)
                                    }))
                        }
                    } else {
                        for (category in categoryList) {
                            categories[category.id.toString()] = category
                        }
                        loadUsageData()
                    }
                }, { error ->
                    Timber.e(error, "Getting all categories failed.")
                    setProgressVisible(false, null)
                }))
    }

    private fun getCategoryName(categoryId: String) =
            categories[categoryId]?.name ?: categoryId


    private fun getSelectedTabLabel(): String {
        val tab = getSelectedTimeIndex()
        var titleText = binding.usageTimeValueTabs.getTabAt(binding.usageTimeValueTabs.selectedTabPosition)?.text as String
        val todayG = tab == 0
        val yesterdayG = tab == 1 && binding.appbar.tabs.selectedTabPosition == 0
        if (todayG || yesterdayG) {
            titleText = titleText.lowercase(Locale.getDefault())
        }
        return titleText
    }

    private fun setupTabs() {
        if (binding.usageTimeValueTabs.tabCount != 0) {
            binding.usageTimeValueTabs.removeOnTabSelectedListener(this)
        }

        binding.usageTimeValueTabs.removeAllTabs()

        val calculatedList: List<String>
        when (binding.appbar.tabs.selectedTabPosition) {
            0 -> {
                val yesterday = getString(R.string.usage_yesterday)
                val today = getString(R.string.usage_today)
                // The five days before yesterday, oldest first
                val allNamesOfDays = ArrayList<String>()
                val now = LocalDate.now()
                for (day in 6 downTo 2) {
                    allNamesOfDays.add(now.minusDays(day.toLong())
                            .format(InternetUsageRepository.monthDayFormatter.withLocale(Locale.getDefault())))
                }
                allNamesOfDays.add(yesterday)
                allNamesOfDays.add(today)
                calculatedList = allNamesOfDays
                analytics.trackScreen(this, "InternetUsageDayView", null)
            }
            1 -> {
                val thisWeek = getString(R.string.usage_this_week)
                // The seven previous weeks as "first day - last day", oldest first
                val allNamesOfWeeks = ArrayList<String>()
                val formatter = InternetUsageRepository.monthDayFormatter.withLocale(Locale.getDefault())
                val now = LocalDate.now()
                val weekFields = WeekFields.of(Locale.getDefault())
                val startOfWeek = now.with(TemporalAdjusters.previousOrSame(weekFields.firstDayOfWeek))
                for (week in 7 downTo 1) {
                    val weekStart = startOfWeek.minusWeeks(week.toLong())
                    val weekEnd = startOfWeek.minusWeeks(week - 1L).minusDays(1L)
                    allNamesOfWeeks.add(weekStart.format(formatter) + " - " + weekEnd.format(formatter))
                }
                allNamesOfWeeks.add(thisWeek)
                calculatedList = allNamesOfWeeks
                analytics.trackScreen(this, "InternetUsageWeekView", null)
            }
            else -> {
                val thisMonth = getString(R.string.usage_this_month)
                val allNamesOfMonths = ArrayList<String>()
                for (month in 1 downTo 1) {
                    allNamesOfMonths.add(LocalDate.now().minusMonths(month.toLong())
                            .format(InternetUsageRepository.monthYearFormatter.withLocale(Locale.getDefault())))
                }
                allNamesOfMonths.add(thisMonth)
                calculatedList = allNamesOfMonths
                analytics.trackScreen(this, "InternetUsageMonthView", null)
            }
        }
        calculatedList.forEach {
            binding.usageTimeValueTabs.addTab(binding.usageTimeValueTabs.newTab().setText(it))
        }

        with(binding) {
            with(usageTimeValueTabs) {
                if (tabCount <= 3) {
                    tabMode = TabLayout.MODE_FIXED
                } else {
                    tabMode = TabLayout.MODE_SCROLLABLE
                }
                if (tabCount != 0) {
                    post {
                        if (tabCount != 0) {
                            getTabAt(tabCount.dec())?.select()
                        }
                    }
                }
                addOnTabSelectedListener(this@InternetUsageActivity)
            }
        }
    }

    private fun loadUsageData() {

        if (categories.isEmpty()) {
            loadCategories(false)
        } else {
            val timeUnit = when (binding.appbar.tabs.selectedTabPosition) {
                0 -> InternetUsageRepository.Period.DAY
                1 -> InternetUsageRepository.Period.WEEK
                else -> InternetUsageRepository.Period.MONTH
            }

            val selectedTimeIndex = getSelectedTimeIndex()
            disposables.add(Maybe.defer { viewModel.queryInternetUsage(timeUnit, selectedTimeIndex, profileId) }
                    .subscribeOn(viewModel.schedulerProvider.io())
                    .observeOn(viewModel.schedulerProvider.ui())
                    .doOnSubscribe { setProgressVisible(true, null) }
                    .doFinally { setProgressVisible(false, null) }
                    .subscribe({ usageItems ->
                        Timber.d("Internet usage report for timeUnit=$timeUnit, " +
                                "timeValueRecentIndex=$selectedTimeIndex: $usageItems")
                        var overallDuration = Duration.ZERO
                        val generatedList =
                                usageItems.mapNotNull { dataItem ->
                                    if (dataItem.id == "all") {
                                        overallDuration = dataItem.duration
                                        null
                                    } else {
                                        val isSite =
                                                try {
                                                    val parsedId = dataItem.id.toInt()
                                                    !ParentalControlCategoryUtils.isCategoryPlatform(parsedId)
                                                } catch (e: NumberFormatException) {
                                                    // Given dataItem.id is not a number (e.g. it is a site)
                                                    Timber.d("Sites dataItem id is not a number: %s", dataItem.id)
                                                    true
                                                }
                                        val usageItem = InternetUsageListItem(dataItem.id,
                                                getCategoryName(dataItem.id),
                                                dataItem.duration)
                                        usageItem.defaultDrawable = R.drawable.shape_circle_solid_a
                                        if (isSite) {
                                            /* This dataItem has subcategories. */
                                            val children = ArrayList<InternetUsageListItem>()
                                            dataItem.usages.forEach { digiChild ->
                                                children.add(
                                                        InternetUsageListItem(digiChild.id,
                                                                getCategoryName(digiChild.id),
                                                                digiChild.duration,
                                                                true))
                                            }
                                            usageItem.children = children

                                        }
                                        usageItem
                                    }
                                }
                        listAdapter.items.clear()
                        listAdapter.items.addAll(generatedList)
                        listAdapter.sortItems(listAdapter.items)
                        listAdapter.selectedItem = null
                        listAdapter.notifyDataSetChanged()

                        val summaryVisible = generatedList.isNotEmpty()
                        updateSummary(summaryVisible, overallDuration)

                    }, { error ->
                        Timber.e(error)
                        Timber.d("Failed to query Internet usage.")
                        updateSummary(false, Duration.ZERO)
                    }))
        }
    }

    private fun updateSummary(show: Boolean, duration: Duration) {
        binding.usageDataViewFlipper.displayedChild = if (show) 1 else 0

        val durationHours = duration.toHours()
        val durationMinutes = duration.minusHours(durationHours).toMinutes()

        val durationStr =
                "<b>${if (durationHours > 0) {"$durationHours" + "h "} else ""}$durationMinutes" + "m</b>"

        val isCustomUsageForDay = ((getSelectedTimeIndex() > 1) && binding.appbar.tabs.selectedTabPosition == 0)

        if (duration.toMinutes() > 0) {
            val resKt = if (isCustomUsageForDay) R.string.usage_summary_specific_day else R.string.usage_summary_normal
            binding.usageSummaryTextView.text = HtmlUtils.fromHtml(getString(resKt, viewModel.getProfileName(profileId),
                    durationStr, getSelectedTabLabel()))
        } else { // Less than a minute of usage
            val res = if (isCustomUsageForDay) {
                R.string.usage_summary_specific_day_no_usage
            } else {
                R.string.usage_summary_normal_no_usage
            }
            binding.usageSummaryTextView.text =
                    getString(res, viewModel.getProfileName(profileId), getSelectedTabLabel())
        }
    }

    fun showDialog(title: Int, message: String) {
        dialog(DialogMessageAction(title, message))
    }

    private fun confirmAndSetState(hasTimeLimit: Boolean,
                                   categoryId: String,
                                   categoryState: ProfileBlockableState,
                                   @StringRes descriptionRes: Int,
                                   categoryName: String,
                                   onApproved: () -> Unit) {
        if (hasTimeLimit) {
            // Setting the state clears the time limit, so ask first
            dialog { materialDialog ->
                materialDialog.message(descriptionRes)
                materialDialog.positiveButton(R.string.ok) {
                    applyBlockableState(categoryId, categoryState, onApproved)
                }
                materialDialog.negativeButton(android.R.string.cancel)
            }
        } else {
            applyBlockableState(categoryId, categoryState, onApproved)
        }
    }

    fun applyBlockableState(categoryId: String, categoryState: ProfileBlockableState,
                                    onApproved: (() -> Unit)?) {
        disposables.add(viewModel.refreshProfile(profileId)
                .andThen(viewModel.getProfile(profileId)
                        .map { profile ->
                            viewModel.updatePlatformState(profile, categoryId, categoryState)
                        } // change profile data
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(viewModel.schedulerProvider.ui()))
                .flatMapCompletable(PatchProfileFunction(viewModel)) // patch profile with new profile data
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe(onApproved, this::onError))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ADD_TIME_LIMIT_REQUEST -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (data?.getBooleanExtra("EXTRA_SET_TIME_LIMIT", false) == true) {
                            showDialog(R.string.usage_dialog_time_limit_title,
                                    getString(R.string.usage_dialog_time_limit_description,
                                            viewModel.getProfileName(profileId)))
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val ADD_TIME_LIMIT_REQUEST = 1
    }

}
