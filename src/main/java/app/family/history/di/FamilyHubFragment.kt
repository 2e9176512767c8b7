/*
 * Drives the family hub screen: a pager of profile pages, status banners, a pick-me-up
 * notification panel and an invite tooltip anchored to the host activity's center button.
 * Dependencies are injected in onAttach before anything else runs. onCreateView builds the binding
 * and wires the pager and a debounced refresh stream, and onResume registers on the EventBus and
 * loads profiles, notifications, banner state and router status. All Rx work goes into one
 * CompositeDisposable, which is cleared when the view is destroyed and disposed with the fragment.
 * Drawer and bottom-menu listeners are kept in fields so that onDestroyView can detach them from
 * the views the activity owns.
 */
package app.family.history.di

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.resources.BaseApplication
import app.analytics.userprops.FirebaseEventLogger
import app.apptentive.ApptentiveHelper
import app.base.TrackedFragment
import app.model.result.ErrorResult
import app.permission.prompts.PendingIntents
import app.draletor.location.DraleTorNotificationFragment
import app.family.devicetracking.ToolbarBuilder
import app.settings.model.TaggedEvent
import app.ui.binding.FragmentFamilyBinding
import app.ui.lists.RankingPagerAdapter
import app.ui.util.DispatcherProvider
import app.ui.util.WearHelper
import app.ui.util.DeviceUtils
import app.device.settings.DeviceSettings
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import com.dallenia.safepath.family.core.component.bottommenu.BottomMenuView
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.DraleTorNotification
import com.dallenia.safepath.family.core.data.model.DraleTorStatus
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeBaseClickListener
import unnamed.DraleTorResponseAction
import java.util.concurrent.TimeUnit

class FamilyHubFragment : TrackedFragment(), DraleTorNotificationFragment.OnNotificationListener {

    companion object {
        const val NO_FLAGS = 0

        /** The request code of the screens the hub's buttons open. */
        const val REQUEST_CODE = 1

        /**
         * Static accessor for Java callers. Because binding is lateinit, calling this before
         * onCreateView has run throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun bindingOf(fragment: FamilyHubFragment): FragmentFamilyBinding = fragment.binding

        /**
         * Same result as bindingOf, under a getter-style name.
         */
        @JvmStatic
        fun getBinding(fragment: FamilyHubFragment): FragmentFamilyBinding = bindingOf(fragment)
    }

    /**
     * Set by the injection in onAttach. It is read only when the lazy viewModel is first touched.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper
    @Inject
    lateinit var profileViewPagerAdapter: RankingPagerAdapter

    /**
     * The last balloon built by showInviteTooltip, or null. It is kept so that drawer, pager and
     * bottom-menu callbacks can dismiss it.
     */
    private var tooltipBalloon: Balloon? = null

    /** How many profiles the pager was last told of. */
    private var shownProfileCount = 0

    /**
     * Assigned in onCreateView. Every handler that touches views depends on it being set.
     */
    lateinit var binding: FragmentFamilyBinding
    override fun getScreenName(): String = "HubPgView"
    /**
     * Created on first access from the injected factory, so nothing may read it before onAttach
     * has finished the injection. Because the provider is scoped to this fragment, later reads
     * return the same instance.
     */
    val viewModel: LocateViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(LocateViewModel::class.java)
    }
    /**
     * These views belong to the activity. The listeners added to them are remembered so that
     * onDestroyView removes exactly those listeners, which stops the activity from calling back
     * into a fragment whose view is gone.
     */
    private var drawerLayout: DrawerLayout? = null
    private var bottomMenuView: BottomMenuView? = null
    private var drawerListener: DrawerLayout.DrawerListener? = null
    private var bottomMenuListener: HubBottomMenuListener? = null

    /**
     * Cleared in onDestroyView and disposed in onDestroy. Every subscription made here is added to
     * it.
     */
    val disposables = CompositeDisposable()
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /**
     * Looks up views in the activity's layout, not in this fragment's own layout. Each lookup can
     * return null when that id is missing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->
            val bottomLayout = activity.findViewById<View>(R.id.bottom_navigation_view)
            val borderImageView = activity.findViewById<View>(R.id.fab_outer_right_border)
            // The activity layout must contain fab_center, because the result is stored in a
            // non-null type.
            val fab: FloatingActionButton = activity.findViewById(R.id.fab_center)

            // The safe calls leave drawerLayout null when the activity has no drawer.
            // showInviteTooltip then treats the drawer as closed.
            with(activity.findViewById<DrawerLayout>(R.id.drawer_layout)) {
                drawerLayout = this
                this?.addDrawerListener(object : DrawerLayout.DrawerListener {
                    override fun onDrawerStateChanged(newState: Int) {
                    }

                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    }

                    // The tooltip hides while the drawer is open and is offered again on close.
                    // showInviteTooltip also refuses to show it while the end drawer is open.
                    override fun onDrawerOpened(drawerView: View) {
                        dismissTooltip(this@FamilyHubFragment)
                    }

                    override fun onDrawerClosed(drawerView: View) {
                        showInviteTooltip()
                    }
                }.also { drawerListener = it })
            }

            with(activity.findViewById<BottomMenuView>(R.id.hub_bottom_menu)) {
                bottomMenuView = this
                // The listener is also stored in bottomMenuListener so the same instance can be
                // removed later.
                this?.listeners?.add(HubBottomMenuListener(fab, this@FamilyHubFragment).also { bottomMenuListener = it })
            }

            // Pads the fragment root so its content clears the action bar above and the bottom
            // navigation below. measure(0, 0) uses an unspecified spec, which gives each view's
            // wrapped size before layout. For example, a 56px bottom bar with an 8px top margin
            // and no existing padding yields 64px of bottom padding.
            view?.let { layout ->
                bottomLayout?.let { bv ->
                    borderImageView?.let { im ->
                        bv.measure(0, 0)
                        im.measure(0, 0)
                        val params = im.layoutParams as ConstraintLayout.LayoutParams
                        layout.setPaddingRelative(
                            layout.paddingStart,
                            WearHelper.actionBarHeight(activity) + layout.paddingTop,
                            layout.paddingEnd,
                            bv.measuredHeight + layout.paddingBottom + ((bv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                        )
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is filled before any later
        // lifecycle callback or the lazy viewModel uses it.
        getDaggerComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFamilyBinding.inflate(inflater, container, false)
        // Each of the five clickable views gets its own HomeBaseClickListener. The listeners
        // differ only in the integer passed along with this fragment.
        binding.addFirstMemberButton.setOnClickListener(HomeBaseClickListener(0, this))
        binding.internetPausedDialog.setOnClickListener(HomeBaseClickListener(1, this))
        binding.hbOfflineBannerContainer.bannerLayout.setOnClickListener(HomeBaseClickListener(2, this))
        binding.hbOnboardBannerContainer.bannerLayout.setOnClickListener(HomeBaseClickListener(3, this))
        binding.hbOnboardBannerContainer.bannerCloseImageView.setOnClickListener(HomeBaseClickListener(4, this))
        s2.b0.a.f(binding.swipeRefreshLayout).a(R.style.SafePath_SwipeRefreshLayout)
        // The spinner started by a pull is turned off by the two onEvent handlers when a matching
        // tag or message arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@FamilyHubFragment))
        binding.viewPager.let {
            it.adapter = profileViewPagerAdapter
            // Keeps up to two pages on each side of the current one built off screen.
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Switching pages hides the invite tooltip.
                    dismissTooltip(this@FamilyHubFragment)
                }
            })
        }
        // The empty configure lambda leaves the tabs without text, so they serve only as page
        // markers. Passing true for autoRefresh rebuilds the tabs whenever the adapter reports a
        // change.
        TabLayoutMediator(
            binding.intoTabLayout,
            binding.viewPager,
            true,
            { _, _ -> }
        ).attach()
        // Collapses bursts of refresh requests from onEvent into one reloadData call. debounce
        // waits for 500 ms with no new item, so five tags arriving 100 ms apart produce a single
        // reload about 500 ms after the last one. Results are observed on the UI scheduler because
        // reloadData changes the toolbar.
        disposables.add(
            viewModel.refreshSubject.debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(
                    schedulerProvider.io()
                )
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    reloadData()
                }, PrimaryErrorLogger)
        )
        return binding.root
    }

    /**
     * Acts on the fragment passed in rather than on this, so HubBottomMenuListener can pass its
     * own reference. It does nothing if no balloon has been built.
     */
    fun dismissTooltip(fragment: FamilyHubFragment) {
        fragment.tooltipBalloon?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing is final: RxJava disposes at once anything added to the container afterwards.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check is needed because onPause has normally unregistered already, and calling
        // unregister twice is avoided.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        drawerListener?.let { drawerLayout?.removeDrawerListener(it) }
        drawerListener = null
        bottomMenuListener?.let { bottomMenuView?.listeners?.remove(it) }
        bottomMenuListener = null
        // clear rather than dispose keeps the container usable if the view is created again while
        // the fragment lives on.
        disposables.clear()
    }

    /**
     * Runs on the main thread because it touches the binding. The four refresh tags feed the
     * debounced stream and stop the pull spinner. NOTIFICATIONS_REFRESHED reloads the panel. Any
     * other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        when (event.tag) {
            "DEVICES_REFRESHED", "SAFEZONES_REFRESHED", "PROFILE_DELETED", "PROFILES_REFRESHED" -> {
                viewModel.refreshSubject.onNext(Unit)
                binding.swipeRefreshLayout.isRefreshing = false
            }
            "NOTIFICATIONS_REFRESHED" -> loadNotifications()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so this fragment receives events only while it
        // is resumed.
        eventBus.unregister(this)
    }

    /**
     * Order matters here. The alert button and tooltip are set up first, then the EventBus
     * subscription, then the loads. The banners are first computed from the stored router flag and
     * then refreshed by checkRouterOnline.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            apptentiveRatingEngine.sendEvent(it, "HubPgView")
        }

        setupFamilyAlertFab()

        showInviteTooltip()

        eventBus.register(this)
        // Subscribed only for its side effect. Errors are only logged.
        disposables.add(viewModel.sendLocateToOldLocations().subscribe({
        }, PrimaryErrorLogger))

        loadProfiles()
        loadNotifications()

        // Scans this app's active status-bar notifications for any that carry the starting-pickup
        // extra. For each match, its actions are routed into PendingIntents and a dialog repeats
        // the notification text, so two matching notifications open two dialogs.
        context?.let { ctx ->
            DeviceUtils.getNotificationManager(context).let { notificationManager ->
                notificationManager.activeNotifications.forEach {
                    with(it.notification) {
                        if (extras.getBoolean("EXTRA_IS_STARTING_PICKUP_NOTIFICATION")) {
                            PendingIntents.analytics =
                                BaseApplication.instance.appComponent.analyticsTracker
                            val message =
                                extras.getString(Notification.EXTRA_TEXT)

                            // Actions are matched by title. The action whose title equals the
                            // accept string becomes the content intent and every other action
                            // becomes the delete intent, so if several actions are not the accept
                            // one, the last of them wins.
                            for (action in actions) {
                                if (action.title == ctx.getString(R.string.notification_pick_me_up_accept_action)) {
                                    PendingIntents.contentIntent = action.actionIntent
                                } else {
                                    PendingIntents.deleteIntent = action.actionIntent
                                }
                            }

                            // A null notification text shows as an empty message. Each button
                            // hands the dialog to a DraleTorResponseAction constant.
                            val dialog = MaterialDialog(ctx)
                            dialog.cornerRadius(6f)
                            dialog.title(R.string.pick_me_up_request_dialog)
                                .message(text = message ?: "")
                                .negativeButton(R.string.notification_pick_me_up_decline_action) {
                                    DraleTorResponseAction.NO_RESPONSE.d(it)
                                }
                                .positiveButton(R.string.notification_pick_me_up_accept_action) {
                                    DraleTorResponseAction.YES_RESPONSE.d(it)
                                }
                            dialog.show()
                            analytics.trackEvent("DraleTorNotification")
                        }
                    }
                }
            }
        }
        updateOnboardingBanners()
        checkRouterOnline()
    }

    /**
     * Rebuilds the toolbar with the centered-logo style. It is invoked by the debounced refresh
     * stream set up in onCreateView.
     */
    override fun reloadData() {
        val toolbarBuilder = ToolbarBuilder.from(activity)
        toolbarBuilder.setStyle(R.style.SafePath_Toolbar_CenteredLogo_ColorC)
        toolbarBuilder.centeredLogo = true
        toolbarBuilder.build()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ErrorResult) {
        when (event.message) {
            "DEVICES_REFRESHED", "SAFEZONES_REFRESHED" -> binding.swipeRefreshLayout.isRefreshing =
                false
        }
    }

    /**
     * Called by the notification panel. It dismisses the request and, only after that completes,
     * refreshes the service. On success it reports a Cancel action, tracks
     * DraleTorCancelledSuccess and shows a toast.
     */
    override fun onNotificationUpdated(id: Long, status: DraleTorStatus) {
        disposables.add(
            viewModel.draleTorService.dismiss(id)
                .andThen(viewModel.draleTorService.refresh())
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.ui())
                .subscribe({
                    timber.log.Timber.d("Updated pick me up request %d. Status: %s", id, status.name)
                    val bundle = Bundle()
                    bundle.putString("NotificationAction", "Cancel")
                    // The event goes through the Firebase delegate only when the tracker has a
                    // delegate and that delegate's settings report analytics as enabled. When
                    // DeviceSettings event logging is on, each bundle parameter is also written to
                    // the debug log.
                    val tracker = analytics
                    tracker.refreshDelegate()
                    val delegate = tracker.delegate
                    if (delegate != null) {
                        // The delegate must be a FirebaseEventLogger, otherwise this throws
                        // ClassCastException.
                        val firebaseDelegate = delegate as FirebaseEventLogger
                        if (firebaseDelegate.settings.isAnalyticsEnabled()) {
                            firebaseDelegate.firebaseAnalytics.a.d(null, "DraleTorScheduledResponse", bundle, false, true, null)
                            if (DeviceSettings.isAnalyticsEventsLogging()) {
                                timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "DraleTorScheduledResponse")
                                for (key in bundle.keySet()) {
                                    timber.log.Timber.d(
                                        "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                        "DraleTorScheduledResponse",
                                        key,
                                        bundle.get(key)
                                    )
                                }
                            }
                        }
                    }
                    analytics.trackEvent("DraleTorCancelledSuccess")
                    Toast.makeText(
                        context,
                        getString(R.string.pick_me_up_canceled),
                        Toast.LENGTH_SHORT
                    ).show()
                }, {
                    // On failure it calls refresh again and waits for it with blockingGet. A
                    // non-null result leads only to a debug log.
                    timber.log.Timber.d("Error updating pick me up request %d. Status: %s", id, status.name)
                    if (viewModel.draleTorService.refresh().blockingGet() != null) {
                        timber.log.Timber.d("There was an error refreshing notifications")
                    }
                })
        )
    }

    /**
     * Reports an Open action through the same delegate path as onNotificationUpdated, then opens
     * the map with the notification. The map receives it under the same extra key that the panel
     * fragment's arguments use.
     */
    override fun onOpenRequested(notification: DraleTorNotification) {
        val bundle = Bundle()
        bundle.putString("NotificationAction", "Open")
        val tracker = analytics
        tracker.refreshDelegate()
        val delegate = tracker.delegate
        if (delegate != null) {
            val firebaseDelegate = delegate as FirebaseEventLogger
            if (firebaseDelegate.settings.isAnalyticsEnabled()) {
                firebaseDelegate.firebaseAnalytics.a.d(null, "DraleTorScheduledResponse", bundle, false, true, null)
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "DraleTorScheduledResponse")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d(
                            "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                            "DraleTorScheduledResponse",
                            key,
                            bundle.get(key)
                        )
                    }
                }
            }
        }
        val intent = Intent(activity, DraleTorMapActivity::class.java)
        intent.putExtra("EXTRA_PICK_ME_UP_NOTIFICATION", notification)
        startActivity(intent)
    }

    /**
     * Removes the panel and hides the action bar, the same steps loadNotifications takes when the
     * list is empty.
     */
    override fun onClose() {
        removeNotificationFragment()
        ToolbarBuilder.from(activity).let { toolbarBuilder ->
            if (toolbarBuilder.activity.supportActionBar != null) {
                toolbarBuilder.activity.supportActionBar?.hide()
            }
        }
    }

    /**
     * Only the first notification is considered. The panel is skipped only for a Pending request
     * whose providerUdid matches the current device's udid. For example, a Pending request from
     * another device, or a Scheduled one from this device, is shown.
     */
    private fun loadNotifications() {
        disposables.add(viewModel.draleTorService.getNotifications()
            .subscribeOn(viewModel.schedulerProvider.io())
            .observeOn(viewModel.schedulerProvider.ui())
            .subscribe({ notifications ->
                if (!notifications.isEmpty()) {
                    val notification = notifications[0]
                    with(viewModel.getCurrentDevice()) {
                        if (this?.udid != notification.providerUdid || notification.status != DraleTorStatus.Pending) {
                            // The activity must be a BaseActivity, or this cast throws. A toolbar
                            // is built only if none exists, and then the action bar is shown.
                            if ((activity as BaseActivity).supportActionBar == null) {
                                val toolbarBuilder = ToolbarBuilder.from(activity)
                                toolbarBuilder.setStyle(R.style.SafePath_Toolbar_CenteredLogo_ColorC)
                                toolbarBuilder.centeredLogo = true
                                toolbarBuilder.build()
                            }
                            ToolbarBuilder.from(activity).let { toolbarBuilder ->
                                if (toolbarBuilder.activity.supportActionBar != null) {
                                    toolbarBuilder.activity.supportActionBar?.show()
                                }
                            }
                            // The panel lives in the parent's notification container. A new
                            // fragment is added with the notification as its arguments. An
                            // existing fragment is updated in place and given this fragment as its
                            // listener again.
                            val notificationFragment =
                                parentFragmentManager.findFragmentById(R.id.notification)
                            if (notificationFragment == null) {
                                parentFragmentManager.commit {
                                    val bundle = Bundle()
                                    bundle.putParcelable(
                                        "EXTRA_PICK_ME_UP_NOTIFICATION",
                                        notification
                                    )
                                    add(
                                        R.id.notification,
                                        DraleTorNotificationFragment().apply {
                                            arguments = bundle
                                            onNotificationListener = this@FamilyHubFragment
                                        }
                                    )
                                }
                            } else if (notificationFragment is DraleTorNotificationFragment) {
                                notificationFragment.notification = notification
                                notificationFragment.refreshData()
                                notificationFragment.onNotificationListener =
                                    this@FamilyHubFragment
                            }
                            if (notification.status == DraleTorStatus.Pending) {
                                analytics.trackEvent("DraleTorPendingNotification")
                            } else if (notification.status == DraleTorStatus.Scheduled) {
                                analytics.trackEvent("DraleTorScheduledNotification")
                            }
                        }
                    }
                } else {
                    // An empty list removes the panel and hides the action bar.
                    removeNotificationFragment()
                    ToolbarBuilder.from(activity).let { toolbarBuilder ->
                        if (toolbarBuilder.activity.supportActionBar != null) {
                            toolbarBuilder.activity.supportActionBar?.hide()
                        }
                    }
                }
            }, PrimaryErrorLogger))
    }

    private fun removeNotificationFragment() {
        // Does nothing when the notification container holds no fragment.
        val fragmentById =
            parentFragmentManager.findFragmentById(R.id.notification)
        if (fragmentById != null) {
            parentFragmentManager.commit {
                remove(fragmentById)
            }
        }
    }

    /**
     * A null or empty list shows the degraded message and hides the pager. Errors are logged at
     * error level through ErrorReportLogger.
     */
    fun loadProfiles() {
        disposables.add(viewModel.profilesList(false).subscribe({ profiles ->
            if (profiles.isNullOrEmpty()) {
                binding.degradedGroup.visibility = View.VISIBLE
                binding.viewPager.visibility = View.GONE
                binding.degradedDescriptionTextView.text = getString(
                    R.string.family_degraded_description,
                    getString(R.string.app_name)
                )
            } else {
                binding.degradedGroup.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
            }

            // Eight or more profiles are split into pages of six, fewer share a single page
            val profileList = profiles ?: emptyList()
            val isPaged = profileList.size >= 8
            // Thirteen profiles give pages of 6, 6 and 1, so three pages. Seven profiles give one
            // page. An empty list still gives one page, because listOf holds a single empty list.
            val pages = if (isPaged) profileList.chunked(6) else listOf(profileList)
            // The adapter is notified when the page count changes, or when everything fits on one
            // page and the profile count differs. Going from 3 to 4 profiles therefore refreshes
            // the single page, while going from 13 to 14 profiles keeps three pages and skips the
            // refresh.
            if (profileViewPagerAdapter.pageCount != pages.size ||
                !isPaged && profileList.size != shownProfileCount
            ) {
                profileViewPagerAdapter.pageCount = pages.size
                shownProfileCount = profileList.size
                profileViewPagerAdapter.notifyDataSetChanged()
            }

            // Tabs appear only when there is more than one page.
            binding.intoTabLayout.visibility = if (profileViewPagerAdapter.pageCount > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }, ErrorReportLogger))
    }


    /**
     * At most one banner is visible. The onboarding banner needs the ONCE_HOME_BASE_BANNER_SHOWN
     * check to be false, an Admin profile, a plan that allows router pairing, no router yet and an
     * active account. && stops at the first false condition, so the later blockingGet waits are
     * skipped.
     */
    fun updateOnboardingBanners() {
        val isOnboardingVisible = with(viewModel) {
            !w2.a.d.c("ONCE_HOME_BASE_BANNER_SHOWN") &&
                profileService.get()?.type == ProfileType.Admin &&
                pricePlanService.allowsPairing(DeviceType.Router).blockingGet() &&
                !deviceService.hasRouter() &&
                accountService.isAccountActive().blockingGet()
        }

        if (isOnboardingVisible) {
            binding.hbOnboardBannerContainer.bannerLayout.visibility = View.VISIBLE
            binding.hbOfflineBannerContainer.bannerLayout.visibility = View.GONE
        } else {
            binding.hbOfflineBannerContainer.bannerLayout.visibility =
                if (computeOfflineBannerVisible()) View.VISIBLE else View.GONE
            binding.hbOnboardBannerContainer.bannerLayout.visibility = View.GONE
        }

    }

    /**
     * Uses the same admin, plan and account rules but requires a router to be present. The stored
     * HOME_BASE_ONLINE flag must also be false. When the flag is missing it defaults to true, so
     * the banner stays hidden until a check stores false.
     */
    private fun computeOfflineBannerVisible(): Boolean = with(viewModel) {
        profileService.get()?.type == ProfileType.Admin &&
            pricePlanService.allowsPairing(DeviceType.Router).blockingGet() &&
            deviceService.hasRouter() &&
            accountService.isAccountActive().blockingGet() &&
            !sharedPreferences.getBoolean("HOME_BASE_ONLINE", true)
    }

    /**
     * Checks whether the current device is online and stores the result. An error counts as
     * offline and is stored as false. With no current device, false is emitted but not stored. The
     * success handler ignores the value, posts HOME_BASE_ONLINE, which this fragment's onEvent
     * ignores, and recomputes the banners from the stored flag.
     */
    fun checkRouterOnline() {
        val udid = viewModel.deviceService.get()?.udid
        val routerOnline = if (udid != null) {
            viewModel.routerService.isOnline(udid)
                .onErrorReturn { false }
                .doOnSuccess { online ->
                    viewModel.sharedPreferences.edit().putBoolean("HOME_BASE_ONLINE", online).apply()
                }
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.ui())
        } else {
            Single.just(false)
        }
        disposables.add(
            routerOnline.subscribe(
                {
                    eventBus.post(TaggedEvent("HOME_BASE_ONLINE"))
                    updateOnboardingBanners()
                },
                SecondaryErrorLogger
            )
        )
    }


    fun showInviteTooltip() {
        val drawer = drawerLayout
        if (drawer == null || !drawer.isDrawerOpen(GravityCompat.END)) {
            // Waits synchronously for the profile list. Zero or one profile counts as in progress,
            // and an error or an empty result counts as not.
            val inviteFamilyInProgress = viewModel.profileService.allAsync
                .map { profiles -> profiles.size <= 1 }
                .onErrorReturnItem(false)
                .toMaybe()
                .blockingGet(false)

            if (inviteFamilyInProgress && !w2.a.d.c("ONCE_INVITE_FAMILY_TOOLTIP_SHOW")) {
                val menuView = bottomMenuView
                // If the bottom menu is visible, these checks are skipped and the code falls
                // through to the final dismiss. If the activity is gone, or a balloon is already
                // showing, it returns without touching the current balloon.
                if (!(menuView != null && menuView.visibility == View.VISIBLE)) {
                    val hubActivity = activity
                    if (hubActivity != null) {
                        val addFamilyButton: FloatingActionButton =
                            hubActivity.findViewById(R.id.fab_center)
                        val tooltipbalooninstance = tooltipBalloon

                        if ((tooltipbalooninstance == null || !tooltipbalooninstance.isShowing) && isAdded && isResumed) {
                            // Clicks and repeated shows do not close the balloon. It closes only
                            // through its dismiss text, dismissTooltip, or this fragment pausing.
                            val balloon = Balloon.Builder(hubActivity)
                                .setLayout(R.layout.tooltip_invite_family)
                                .setMarginTop(16)
                                .setMarginBottom(16)
                                .setArrowSize(16)
                                .setArrowOrientation(ArrowOrientation.BOTTOM)
                                .setCornerRadius(4.0f)
                                .setBackgroundColor(ContextCompat.getColor(hubActivity, R.color.K))
                                .setDismissWhenShowAgain(false)
                                .setDismissWhenClicked(false)
                                .setLifecycleOwner(this)
                                .setDismissWhenLifecycleOnPause(true)
                                .setFocusable(false)
                                .build()
                            tooltipBalloon = balloon

                            val dismissTextView =
                                balloon.getContentView()
                                    .findViewById<TextView>(R.id.dismiss_text_view)
                            dismissTextView?.setOnClickListener {
                                tooltipBalloon?.dismiss()
                            }
                            tooltipBalloon?.let {
                                it.showAlignTop(addFamilyButton)
                            }
                            return
                        }
                    }
                    return
                }
            }
        }
        // Reached when the end drawer is open, there is more than one profile, the
        // ONCE_INVITE_FAMILY_TOOLTIP_SHOW check returns true, or the bottom menu is visible.
        tooltipBalloon?.dismiss()
    }

    /**
     * Runs only while the fragment is resumed. Both ids must exist in the activity layout, because
     * the results are used without null checks.
     */
    fun setupFamilyAlertFab() {
        val fragment = this
        activity?.let { activity ->
            if (fragment.isResumed) {
                val fabOuterRight = activity.findViewById<ImageView>(R.id.fab_outer_right)
                val fabOuterRightBorder =
                    activity.findViewById<ImageView>(R.id.fab_outer_right_border)


                fabOuterRight.let {
                    it.setOnClickListener(AlertIconClickListener(activity, fragment))
                    it.visibility = View.GONE
                    // The border takes whatever visibility the icon has, so both end up hidden.
                    fabOuterRightBorder.visibility = it.visibility
                }

            }
        }
    }

}
