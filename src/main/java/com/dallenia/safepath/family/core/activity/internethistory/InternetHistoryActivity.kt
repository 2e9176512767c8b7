/*
 * Shows a profile's internet history as a tabbed list, one tab per history type, and lets the user
 * change how a site from that history is handled. On creation it builds two tabs and wires up the
 * adapter and sticky date headers. It then queues every tab's type so their histories load one at
 * a time, the selected tab first. Each load stores its items in the view model's cache and draws
 * them only if that type is still the selected tab; switching tabs redraws from the cache.
 * Clicking a site opens a dialog whose callbacks log an action, edit the profile's site list and
 * save the profile after refreshing it.
 */
package com.dallenia.safepath.family.core.activity.internethistory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.R
import activitybase.ProfileBaseActivity
import app.injection.context.InternetHistoryViewModel
import app.injection.settings.InternetUsageRepository
import app.internet.history.InternetHistoryAdapter
import app.internet.history.ItemClickListener
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import com.dallenia.safepath.family.core.data.model.InternetHistoryType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import com.dallenia.safepath.family.core.databinding.ActivityInternetHistoryBinding
import app.permission.prompts.WebsiteBlockDialog
import app.family.devicetracking.DegradedStateHelper
import app.family.devicetracking.ToolbarBuilder
import app.device.settings.DeviceSettings
import app.ui.util.StickyHeaderDecoration
import app.ui.util.UnsetValues
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.LinkedList
import javax.inject.Inject

class InternetHistoryActivity: ProfileBaseActivity(), ItemClickListener, WebsiteBlockDialog.WebsiteActionListener, TabLayout.OnTabSelectedListener {
    companion object {
        const val BASE_INDEX = 0
    }
    @Inject
    lateinit var listAdapter: InternetHistoryAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var parentalControlWebsiteDialogHelper: WebsiteBlockDialog
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Both view models come lazily from the injected factory, so neither may be read before
     * injection in onCreate.
     */
    private val internetHistoryViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(InternetHistoryViewModel::class.java) }
    private val profileViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(InternetUsageRepository::class.java) }
    private val binding by lazy { ActivityInternetHistoryBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate just before the first load is queued; showItems uses it, so nothing may
     * call showItems earlier.
     */
    lateinit var degradedHelper: DegradedStateHelper

    private val disposables = CompositeDisposable()

    /**
     * Types still waiting to load. loadNextType polls from it, and onError and onDestroy clear it,
     * which ends the load chain.
     */
    val pendingTypes = LinkedList<InternetHistoryType>()

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.setTitle(R.string.internet_history_title)
        toolbarBuilder.build()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.run {
            // onCreate sets every tab's tag to an InternetHistoryType, so this cast holds for
            // those tabs.
            val type = tab.tag as InternetHistoryType
            // Ordinals 0 and 1 are the two types added as tabs; any other ordinal logs nothing.
            when (type.ordinal) {
                0 -> analytics.logEvent("InternetHistoryFilteredBtn")
                1 -> analytics.logEvent("InternetHistoryVisitedBtn")
            }
            // Uses the cached items. A type that has not loaded yet gives null, which clears the
            // list without the empty state until its load arrives.
            showItems(type, internetHistoryViewModel.itemsByType[type])
        }
    }

    private fun getTypeAtTab(index: Int): InternetHistoryType {
        // An index with no tab, such as a selected position of -1, gives null, and casting null to
        // InternetHistoryType throws.
        return binding.appbar.tabs.getTabAt(index)?.tag as InternetHistoryType
    }

    // Loads the selected tab's type first, then the remaining ones one after another.
    fun queueAllTypes() {
        pendingTypes.clear()
        // With two tabs and tab 1 selected, the queue becomes [type of tab 1, type of tab 0]; the
        // contains check skips the selected type in the loop.
        pendingTypes.add(getTypeAtTab(binding.appbar.tabs.selectedTabPosition))
        for (i in 0 until binding.appbar.tabs.tabCount) {
            val type = getTypeAtTab(i)
            if (!pendingTypes.contains(type)) {
                pendingTypes.add(type)
            }
        }

        loadNextType()
    }

    fun loadNextType() {
        // The spinner stays on while any type is queued. After the last load, doFinally calls this
        // again with an empty queue, so the spinner turns off and poll returns null, ending the
        // chain.
        binding.swipeRefreshLayout.isRefreshing = pendingTypes.isNotEmpty()

        pendingTypes.poll()?.let { type ->
            val viewModel = internetHistoryViewModel
            // The cache entry is written inside map, so it is kept even when showItems drops the
            // result. doFinally runs after success or error, and onError has already cleared the
            // queue, so an error stops the remaining loads.
            viewModel.internetUsageService.getHistory(profileId, type)
                    .map { history -> viewModel.buildItems(history).also { viewModel.itemsByType[type] = it } }
                    .subscribeOn(viewModel.schedulerProvider.io())
                    .observeOn(viewModel.schedulerProvider.ui())
                    .doFinally { loadNextType() }
                    .subscribe({ items -> showItems(type, items) }, ::onError)
                    .run {
                        disposables.add(this)
                    }
        }
    }

    private fun saveProfile(profile: Profile, onSuccess: () -> Unit) {
        // updateProfile starts only after the refresh completes; if the refresh fails, the update
        // is skipped and onError runs.
        profileViewModel.refreshProfile(profileId)
                .andThen(profileViewModel.updateProfile(profile))
                .doOnSubscribe {
                    // Progress is shown on subscribe and hidden in doFinally, whether the save
                    // succeeds or fails.
                    setProgressVisible(true, null)
                }
                .doFinally {
                    setProgressVisible(false, null)
                }
                .subscribe(
                        { onSuccess() },
                        ::onError
                ).run {
                    disposables.add(this)
                }
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        // Clearing the queue means the doFinally of the failed load starts no further type.
        pendingTypes.clear()
        // The throwable goes to findByRequest through b.l.e.x.h.k0.
        findByRequest(b.l.e.x.h.k0(throwable))
    }

    private fun logAnalyticsAction(action: String, website: String?) {
        Bundle().run {
            // Only the Visit action passes a website, so the other actions send just
            // InternetAction.
            putString("InternetAction", action)
            if (website != null) {
                putString("VisitWebsite", website)
            }
            analytics.ensureInitialized()
            val eventLogger = analytics.eventLogger
            if (eventLogger != null) {
                // The cast throws if the logger is not a FirebaseEventLogger. Events are sent only
                // when analytics is enabled, and parameters are dumped only when analytics event logging is
                // enabled.
                val firebaseEventLogger = eventLogger as FirebaseEventLogger
                if (firebaseEventLogger.preferences.isAnalyticsEnabled()) {
                    firebaseEventLogger.firebaseAnalytics.logEvent("InternetHistorySiteActionBtn", this)
                    if (DeviceSettings.isAnalyticsEventsLogging()) {
                        Timber.d("FirebaseAnalyticsEvent %s sent", "InternetHistorySiteActionBtn")
                        for (key in keySet()) {
                            Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "InternetHistorySiteActionBtn", key, get(key))
                        }
                    }
                }
            }
        }
    }

    fun showItems(type: InternetHistoryType, items: List<InternetHistoryAdapter.ListItem>?) {
        // A result for a tab that is not selected is dropped here, but it stays cached for
        // onTabSelected.
        if (type != getTypeAtTab(binding.appbar.tabs.selectedTabPosition)) {
            return
        }
        // An empty list shows that type's empty state. Null (not loaded) or a non-empty list hides
        // all degraded sections.
        if ((items != null) && items.isEmpty()) {
            degradedHelper.showEmptyState(type.emptyString, type.emptyDrawable)
        } else {
            degradedHelper.setSectionVisibility(false, false, false)
        }
        val newItems = items ?: emptyList()
        with(listAdapter) {
            allItems.clear()
            visibleItems.clear()
            allItems.addAll(newItems)
            visibleItems.addAll(newItems)
            // Each item's index is its index in the full list, set before any filtering.
            allItems.forEachIndexed { index, item ->
                item.index = index
            }
            notifyDataSetChanged()
            // The list scrolls to the top only when there are rows to show.
            if (visibleItems.isNotEmpty()) {
                scrollTo(0)
            }
        }
    }

    private fun showUsageDialog(titleRes: Int, message: String?) {
        dialog {
            it.title(res = titleRes)
            it.message(text = message)
            it.positiveButton(R.string.ok)
        }
    }

    private fun updateWebsiteState(website: String, state: ProfileBlockableState) {
        // If the profile or its site list is null, nothing is changed or saved.
        val profile = profileViewModel.profileService.getProfile(profileId)
        profile?.data?.sites?.let { sites ->
            sites.firstOrNull { it.id == website }?.apply {
                this.setState(state)
            } ?: run {
                if (!profileViewModel.isUnderFilterLimit(sites)) {
                    findByPair(getString(R.string.parental_control_custom_filter_add_website_error_title), getString(R.string.parental_control_custom_filter_add_website_limit_error_message))
                    return
                }
                sites.add(ProfileBlockable(website, state))
            }

            // The success dialog follows the state: Off shows the not-allowed text, and any other
            // state shows the unmanaged text.
            saveProfile(profile,
                    if (state == ProfileBlockableState.Off) {
                        {
                            showUsageDialog(R.string.usage_dialog_not_allowed_title, getString(R.string.usage_dialog_website_not_allowed_description))
                        }
                    } else {
                        {
                            showUsageDialog(R.string.usage_dialog_unmanaged_title, getString(R.string.usage_dialog_website_unmanaged_description))
                        }
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before any lazy property is read, because they
        // depend on the injected factory.
        activityComponent.injectInternetHistory(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Without a profile id, the activity closes before any tab, list or load is set up.
        if (profileId == UnsetValues.UNSET_VALUE) {
            finish()
            return
        }

        with(binding.appbar.tabs) {
            val types = InternetHistoryType.values()
            // Only the first two InternetHistoryType values become tabs. The first tab added is
            // selected because tabCount is 0.
            for (index in 0 until 2) {
                val type = types[index]
                newTab().apply {
                    setText(type.title)
                    tag = type
                }.run {
                    addTab(this, tabCount == 0)
                }
            }
            // Tab 1 becomes the selected tab before the listener is added, so neither selection
            // logs analytics or calls showItems.
            selectTab(getTabAt(1), true)
            addOnTabSelectedListener(this@InternetHistoryActivity)
        }
        // Pull to refresh queues all types again, with the selected one first.
        binding.swipeRefreshLayout.setOnRefreshListener(::queueAllTypes)

        with (listAdapter) {
            userId = internetHistoryViewModel.clientConfigurationService.getSelectedCategory()
            categoryType = internetHistoryViewModel.clientConfigurationService.getCategoryType()
            listener = this@InternetHistoryActivity
        }

        parentalControlWebsiteDialogHelper.listener = this

        binding.list.adapter = listAdapter
        binding.list.layoutManager = LinearLayoutManager(this)
        // The header check indexes visibleItems by adapter position, so visibleItems must match
        // what the adapter shows. showItems fills it before notifyDataSetChanged.
        val stickyHeaderDecoration = StickyHeaderDecoration(binding.list, binding.listParent) { position -> listAdapter.visibleItems[position].isDateHeader }
        stickyHeaderDecoration.recyclerView.addOnScrollListener(stickyHeaderDecoration)
        stickyHeaderDecoration.recyclerView.addOnChildAttachStateChangeListener(stickyHeaderDecoration)
        // The adapter was attached above, so the safe call finds it and the observer is
        // registered.
        stickyHeaderDecoration.recyclerView.adapter?.registerAdapterDataObserver(stickyHeaderDecoration.scrollObserver)

        degradedHelper = DegradedStateHelper(binding.degraded)
        // All degraded sections stay hidden until the first result arrives.
        degradedHelper.setSectionVisibility(false, false, false)

        queueAllTypes()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The queue is cleared before disposing, so a doFinally run during disposal finds nothing
        // to load next.
        pendingTypes.clear()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        analytics.trackScreen(this, "InternetHistoryPgView", null)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // nothing
    }

    override fun onSetUnmanaged(website: String) {
        logAnalyticsAction("Unmanaged", null)
        updateWebsiteState(website, ProfileBlockableState.Unmanaged)
    }

    override fun onSetAllowed(website: String) {
        logAnalyticsAction("Allowed", null)
        // We need to check if the item is visited & on allow we have to add it!
        val profile = profileViewModel.profileService.getProfile(profileId)
        // Unlike updateWebsiteState, this adds a new site with no filter-limit check and always
        // ends with the allowed dialog.
        profile?.data?.sites?.let { sites ->
            sites.firstOrNull { it.id == website }?.apply {
                this.setState(ProfileBlockableState.On)
            } ?: run {
                sites.add(ProfileBlockable(website, ProfileBlockableState.On))
            }
            saveProfile(profile) {
                showUsageDialog(R.string.usage_dialog_allowed_title, getString(R.string.usage_dialog_website_allowed_description))
            }
        }
    }

    override fun onSetNotAllowed(website: String) {
        logAnalyticsAction("NotAllowed", null)
        updateWebsiteState(website, ProfileBlockableState.Off)
    }

    override fun onDialogCancelled(website: String) {
        logAnalyticsAction("Cancel", null)
    }

    override fun onVisitWebsite(website: String) {
        logAnalyticsAction("Visit", website)
        // The site is opened by prefixing it with the http scheme and letting the system pick a
        // viewer.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://$website")))
    }

    override fun onItemClick(websiteItem: InternetHistoryAdapter.ListItem) {
        analytics.logEvent("InternetHistorySiteSelectedBtn")

        // The dialog's choices come back to the WebsiteActionListener methods above, because
        // onCreate sets this activity as its listener.
        parentalControlWebsiteDialogHelper.showWebsiteDialog(websiteItem.name, profileId)
    }
}
