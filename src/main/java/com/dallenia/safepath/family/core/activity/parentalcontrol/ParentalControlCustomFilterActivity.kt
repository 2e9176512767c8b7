/*
 * Shows a profile's custom site filters and lets the user add sites, cycle a site's state and
 * delete sites. onResume and the PROFILES_REFRESHED event both call loadCustomFilters, which reads
 * the cached profile's sites, sorts them and hands them to the adapter on the UI scheduler. Taps,
 * the toolbar delete action and swipes edit the cached profile's site list in place, then pass the
 * profile to updateProfile. updateProfile applies ProfileUpdateMapper to the fetched profile; on
 * success the input is cleared and the list reloads. Every Rx subscription goes into one
 * CompositeDisposable that onDestroy disposes, and injection must run before super.onCreate.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.l.e.x.h
import com.dallenia.safepath.family.core.component.DrawableAlignedButton
import com.dallenia.safepath.family.core.data.model.CustomFilterSelectionMode
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import timber.log.Timber
import app.resources.LayoutIds
import app.resources.MenuResIds
import app.resources.StringResources
import app.resources.StyleIds
import app.resources.ViewIds
import app.parentalcontrol.category.CustomFilterAdapter
import app.parentalcontrol.category.CustomFilterAdapter.CustomFilterListener
import app.parentalcontrol.category.SiteDiffCallback
import app.analytics.userprops.AnalyticsTracker
import app.ui.binding.SearchListBinding
import app.ui.binding.ToolbarBinding
import app.network.api.error.ErrorType
import app.ui.util.DispatcherProvider
import activitybase.ProfileBaseActivity
import app.family.parentalcontrol.AddWebsiteClickListener
import app.family.parentalcontrol.CustomFilterCompleteAction
import app.family.parentalcontrol.CustomFilterSwipeDelete
import app.family.parentalcontrol.CustomFilterTextWatcher
import app.family.parentalcontrol.ErrorConsumer
import app.family.parentalcontrol.ProfileBlockableIdComparator
import app.family.parentalcontrol.ProfileUpdateMapper
import app.family.parentalcontrol.ProfileViewModel
import app.ui.slider.SwipeActionCallback
import app.family.devicetracking.ToolbarBuilder
import app.settings.model.TaggedEvent
import java.util.function.Predicate
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Single

class ParentalControlCustomFilterActivity : ProfileBaseActivity(), CustomFilterListener {
    /**
     * Collects every subscription started here; after onDestroy disposes it, RxJava disposes
     * anything added later straight away.
     */
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Assigned in onCreate; loadCustomFilters and the toolbar delete action both use it, so
     * neither may run before onCreate.
     */
    lateinit var adapter : CustomFilterAdapter

    @Inject lateinit var viewModel: ProfileViewModel
    @Inject lateinit var schedulerProvider: DispatcherProvider
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Attached to the list in onCreate; onSelectionModeChanged turns swiping off while selection
     * mode is on.
     */
    internal lateinit var swipeHelper: SwipeActionCallback

    /**
     * Starts with the toolbar in its non-selection form, which has no delete menu.
     */
    override fun setupViews() {
        setupToolbar(false)
    }

    /**
     * Keeps the toolbar, swiping and the add button in step with selection mode; INVISIBLE hides
     * the button but keeps its layout space, unlike GONE.
     */
    override fun onSelectionModeChanged(selectionMode: Boolean) {
        setupToolbar(selectionMode)
        swipeHelper.swipeEnabled = !selectionMode
        if(selectionMode) {
            binding.searchButton.visibility = View.INVISIBLE
        } else {
            binding.searchButton.visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the profile by id on the io scheduler and lets ProfileUpdateMapper turn the edited
     * profile into a completable; results are handled on the UI scheduler, and the progress
     * indicator is shown on subscription.
     */
    fun updateProfile(profile: Profile, successEventName: String?, failureEventName: String?) {
        disposables.add(viewModel.profileService.getAsync(profile.id)
                .flatMapCompletable(ProfileUpdateMapper<Profile, io.reactivex.CompletableSource>(viewModel, profile))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe{setProgressVisible(true, null)}
                .subscribe(
                        {
                            analytics.logEvent(successEventName)
                            // Clears the text field, reloads the list and hides the progress
                            // indicator, so success leaves the screen idle.
                            clearSiteInput(this)
                        }
                ) { throwable ->
                    analytics.logEvent(failureEventName)
                    h.k0(throwable)
                            .let { errorType ->
                                if (errorType == ErrorType.CONFLICT) {
                                    // the profile changed meanwhile: refresh it
                                    setProgressVisible(true, null)
                                    // On CONFLICT the progress indicator stays visible while the
                                    // profile is refreshed; CustomFilterCompleteAction and
                                    // ErrorConsumer handle that refresh's outcome.
                                    disposables.add(
                                        viewModel.profileService.refresh(profileId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                                                .subscribe(
                                                        CustomFilterCompleteAction(this),
                                                        ErrorConsumer(this)
                                                )
                                    )
                                    // findByRequest still receives the conflict type, alongside
                                    // the refresh.
                                    findByRequest(errorType)
                                } else {
                                    // Any other error hides the progress indicator, logs a warning
                                    // and passes the error to findByRequest.
                                    setProgressVisible(false, null)
                                    Timber.w(throwable)
                                    findByRequest(h.k0(throwable))
                                }
                            }
                        }
        )
    }
    
    fun loadCustomFilters() {
        // Read synchronously from the service's cache with getProfile, not getAsync; only sorting
        // and delivery go through the schedulers.
        val profile : Profile? = viewModel.profileService.getProfile(profileId)
        disposables.add(
            Single.just(profile?.data?.sites)
            .map {
                // Sites are shown in the order given by ProfileBlockableIdComparator.
                it.sortedWith(ProfileBlockableIdComparator())
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Each load empties the selection and returns the adapter to single-select mode.
                adapter.selectedBlockables.clear()
                adapter.selectionMode = CustomFilterSelectionMode.SINGLE_SELECT
                // DiffUtil compares the adapter's current contents with the new sorted list and
                // dispatches the changes before the adapter's list is replaced.
                DiffUtil.calculateDiff(SiteDiffCallback(adapter, it)).dispatchUpdatesTo(adapter)
                adapter.blockables = it
                adapter.notifyDataSetChanged()
            }) {
                // On error the progress indicator is hidden, the throwable is logged and
                // findByRequest is called.
                setProgressVisible(false, null)
                Timber.w(it)
                findByRequest(h.k0(it))
            }
        )
    }

    /**
     * Removes every site whose id matches an entry in sitesToRemove from the cached profile, then
     * sends the whole profile; e.g. ids [1, 2, 3] minus [2] leaves [1, 3]. Does nothing when the
     * profile is missing or the list is empty.
     */
    fun removeSites(sitesToRemove : List<ProfileBlockable>) {
        val profile = viewModel.getProfile(profileId)
        if (null != profile) {
            if(sitesToRemove.isNotEmpty()) {
                for (site in sitesToRemove) {
                    profile.data?.sites?.removeIf(SiteIdPredicate(site))
                }
                // Logs "FilterCustomRemovedSuccess" on success; no failure event name is passed.
                updateProfile(profile, "FilterCustomRemovedSuccess", null)
            }
        }
    }


    fun updateSaveButtonState() {
        val site: String = binding.queryField.text.toString()
        // Enables the add button only for non-blank input; "   " keeps it disabled.
        binding.searchButton.isEnabled = site.isNotBlank()
    }

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: SearchListBinding by lazy {
        // Inflated without a parent; setContentView in onCreate attaches the root.
        val view = layoutInflater.inflate(LayoutIds.activity_parental_control_custom_filter, null, false)
        // Tracks the id being looked up, so the exception below names the first missing view.
        var missingId = ViewIds.custom_filter_recycler_view
        val recyclerView = view.findViewById<RecyclerView>(missingId)
        if (recyclerView != null) {
            missingId = ViewIds.custom_filter_save_button
            val saveButton = view.findViewById<DrawableAlignedButton>(missingId)
            if (saveButton != null) {
                missingId = ViewIds.custom_filter_site_edit_text
                val siteEditText = view.findViewById<EditText>(missingId)
                if (siteEditText != null) {
                    missingId = ViewIds.custom_filter_title_text_view
                    val titleTextView = view.findViewById<TextView>(missingId)
                    if (titleTextView != null) {
                        missingId = ViewIds.custom_filter_top_description_text_view
                        val topDescriptionTextView = view.findViewById<TextView>(missingId)
                        if (topDescriptionTextView != null) {
                            missingId = ViewIds.toolbar
                            val toolbarView = view.findViewById<View>(missingId)
                            if (toolbarView != null) {
                                // Looked up as a plain View and then cast, so a non-Toolbar view
                                // here throws ClassCastException.
                                val toolbar = toolbarView as Toolbar
                                return@lazy SearchListBinding(view as ConstraintLayout, recyclerView, saveButton,
                                        siteEditText, titleTextView, topDescriptionTextView, ToolbarBinding(toolbar, toolbar))
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Rebuilds the whole toolbar each call; the delete menu is added only in selection mode.
     */
    fun setupToolbar(selectionMode: Boolean) {
        val toolbarHelper = ToolbarBuilder.with(this)
        toolbarHelper.setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
        toolbarHelper.title(StringResources.parental_control_custom_filter_title)
        toolbarHelper.homeAsUpEnabled = true
        toolbarHelper.menuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                ViewIds.menu_delete -> {
                    // Removes all selected sites, then leaves selection mode the same way
                    // onSelectionModeChanged(false) does.
                    removeSites(adapter.selectedBlockables)
                    adapter.selectionMode = CustomFilterSelectionMode.SINGLE_SELECT
                    onSelectionModeChanged(false)
                    true
                }
                else -> {
                    // Returning false leaves other menu items unhandled here.
                    false
                }
            }
        }
        if (selectionMode) {
            toolbarHelper.menuRes = MenuResIds.menu_parental_control_custom_filter_list
        }
        toolbarHelper.build()
    }

    /**
     * Finds the cached site with the tapped item's id and sets its next state from the tapped
     * item's state: On to Off, Off to Unmanaged, Unmanaged to On, anything else to Unmanaged.
     * updateProfile runs even when no site id matched.
     */
    override fun onItemClicked(blockable: ProfileBlockable, position: Int) {
        viewModel.getProfile(profileId)?.let { profile ->
            profile.data.sites.find { it.id == blockable.id }?.let { site ->
                // cycles On -> Off -> Unmanaged -> On
                site.state = when (blockable.state) {
                    ProfileBlockableState.On -> ProfileBlockableState.Off
                    ProfileBlockableState.Off -> ProfileBlockableState.Unmanaged
                    ProfileBlockableState.Unmanaged -> ProfileBlockableState.On
                    else -> ProfileBlockableState.Unmanaged
                }
            }
            updateProfile(profile, null, null)
        }
    }

    /**
     * Lifecycle methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's onCreate runs.
        activityComponent.injectParentalControlCustomFilter(this)
        super.onCreate(savedInstanceState)

        // This first access of binding inflates and binds the layout.
        setContentView(binding.root)

        // The window resizes when the keyboard opens, so the input and list stay in view.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewModel.getProfile(profileId).let {
            // Formats the profile name into the description; with no cached profile the name
            // argument is null.
            binding.emptyText.text = getString(StringResources.parental_control_custom_filter_top_description, it?.name)
        }

        binding.queryField.addTextChangedListener(CustomFilterTextWatcher(this))

        // The activity is passed as the adapter's CustomFilterListener, so taps and selection
        // changes come back here.
        adapter = CustomFilterAdapter(this)

        binding.resultList.let { list ->
            list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            list.adapter = adapter
            // Tells the RecyclerView that changes to its items don't change its own size.
            list.setHasFixedSize(true)
        }

        // Needs the list to exist before attaching; swipeHelper must be set before
        // onSelectionModeChanged first runs.
        swipeHelper = CustomFilterSwipeDelete(this, this)
        swipeHelper.attachToRecyclerView(binding.resultList)

        // save button
        binding.searchButton.setOnClickListener(AddWebsiteClickListener(this))

        // Sets the add button's starting state from the field's text.
        updateSaveButtonState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes all pending subscriptions after the base class has been torn down.
        disposables.dispose()
    }

    class SiteIdPredicate(private val site: ProfileBlockable) : Predicate<ProfileBlockable> {
        /**
         * Matches on id alone, so other fields of the two items may differ.
         */
        override fun test(t: ProfileBlockable) = t.id == site.id
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // Delivered on the main thread; only PROFILES_REFRESHED reloads the list, and other tags
        // are ignored.
        when (event.tag) {
            "PROFILES_REFRESHED" -> {
                loadCustomFilters()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        h.y0(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to the screen shows the latest cached sites.
        loadCustomFilters()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun clearSiteInput(activity: ParentalControlCustomFilterActivity) {
            activity.binding.queryField.text.clear()
            activity.loadCustomFilters()
            activity.setProgressVisible(false, null)
        }
    }
}
