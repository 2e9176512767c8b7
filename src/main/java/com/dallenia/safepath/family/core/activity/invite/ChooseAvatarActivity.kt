/*
 * Lets the user pick an avatar from groups shown as swipeable tabs, and hands the chosen one back
 * to the caller when the user goes back. onCreate injects dependencies, inflates the layout and
 * starts a background refresh of the avatar list. It then gives the preview views and the incoming
 * avatar to selectAvatarHelper and builds a ViewPager with one AvatarPickerFragment page per
 * group. avatarGroups is shared state: the pager adapter and configureTab read it through
 * getAvatarGroups, and onEvent reloads it on an AVATARS_REFRESHED event, then rebuilds the pages
 * and tab icons. Taps reach selectAvatarHelper through onAvatarSelected, and this activity,
 * registered as one of the helper's listeners, clears stale highlights in onAvatarChanged.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import b.g.a.j
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.R
import app.ui.lists.AvatarListAdapter
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.apptentive.ApptentiveHelper
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.AvatarGroup
import app.ui.binding.TabPagerBinding3
import app.ui.binding.ToolbarBinding
import app.avatar.ui.AvatarPickerFragment
import app.family.devicetracking.AvatarPhotoHelper
import app.family.devicetracking.ToolbarBuilder
import app.device.settings.DeviceSettings
import app.ui.util.DispatcherProvider
import app.family.invite.callbacks.AvatarDrawableLoader
import app.family.invite.callbacks.AvatarRefreshErrorLogger
import app.family.invite.callbacks.AvatarRefreshSuccessAction
import app.family.invite.callbacks.AvatarServices
import app.family.invite.callbacks.ChooseAvatarTabListener
import app.family.invite.callbacks.TabIconErrorConsumer
import app.family.invite.callbacks.TabIconSetter
import app.family.invite.callbacks.TabSetupRunnable
import activitybase.BaseActivity
import app.settings.model.TaggedEvent
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import s2.p.d.x
import timber.log.Timber

class ChooseAvatarActivity : BaseActivity(), AvatarListAdapter.AvatarSelectionListener, AvatarPhotoHelper.AvatarChangeListener {
    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper
    @Inject
    lateinit var requestManager: j
    @Inject
    lateinit var selectAvatarHelper: AvatarPhotoHelper
    @Inject
    lateinit var chooseAvatarViewModel: AvatarServices
    /**
     * Holds the refresh subscription and every tab icon load, so clearing it in onDestroy stops
     * pending results from reaching the activity's views.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var tabPagerAdapter: AvatarPagerAdapter
    /**
     * Assigned in onCreate before the pager adapter is attached; getCount reads it, and any read
     * before that assignment throws.
     */
    private lateinit var avatarGroups: List<AvatarGroup>
    /**
     * Stays null when there is no starting avatar or no group contains it; the pager then stays on
     * its first page.
     */
    private var selectedAvatarGroup: AvatarGroup? = null
    /**
     * Set only in onBackPressed, to the photo file name with its extension cut off.
     */
    private var photoFileName: String? = null

    /**
     * The layout's root must be a ConstraintLayout for the cast below, and the toolbar view fills
     * both ToolbarBinding slots; the first read happens in setContentView.
     */
    internal val binding: TabPagerBinding3 by lazy {
        val view = layoutInflater.inflate(R.layout.activity_choose_avatar, null, false)
        // Bind every required view; the id of the first missing one is reported
        var viewId = R.id.avatar_image_view
        val avatarImageView = view.findViewById<CircularImageView>(viewId)
        if (avatarImageView != null) {
            viewId = R.id.avatars_tab_layout
            val avatarsTabLayout = view.findViewById<TabLayout>(viewId)
            if (avatarsTabLayout != null) {
                viewId = R.id.avatars_view_pager
                val avatarsViewPager = view.findViewById<ViewPager>(viewId)
                if (avatarsViewPager != null) {
                    viewId = R.id.degraded_avatar_image_view
                    val degradedAvatarImageView = view.findViewById<ImageView>(viewId)
                    if (degradedAvatarImageView != null) {
                        viewId = R.id.title_text_view
                        val titleTextView = view.findViewById<TextView>(viewId)
                        if (titleTextView != null) {
                            viewId = R.id.toolbar
                            val toolbar = view.findViewById<Toolbar>(viewId)
                            if (toolbar != null) {
                                return@lazy TabPagerBinding3(view as ConstraintLayout, avatarImageView, avatarsTabLayout,
                                        avatarsViewPager, degradedAvatarImageView, titleTextView, ToolbarBinding(toolbar, toolbar))
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /**
     * Turns on the toolbar's home-as-up arrow.
     */
    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    /**
     * The result is RESULT_OK even when no avatar is set, and the extra then carries null.
     * Analytics run only when the file name has a dot past index 0: "bear.png" has its dot at 4
     * and logs "bear". "bear" (no dot, -1) and ".png" (dot at 0) skip both analytics and the
     * rating event.
     */
    override fun onBackPressed() {

        val avatar = selectAvatarHelper.avatar
        if (avatar != null) {
            val uri: Uri = avatar.photoUri
            photoFileName = uri.lastPathSegment

            val dot = photoFileName?.indexOf('.')
            if (dot != null && dot > 0) {
                photoFileName = photoFileName?.substring(0, dot)
                val params = Bundle()
                params.putString("UserProfile", photoFileName)

                val tracker = analytics
                // The delegate is read only after ensureInitialized. The event is logged only when
                // a delegate exists and its settings allow analytics, and each parameter is echoed
                // to Timber when device logging is on.
                tracker.ensureInitialized()
                val provider = tracker.delegate
                if (provider != null) {
                    val logger = provider as FirebaseEventLogger
                    if (logger.settings.isAnalyticsEnabled()) {
                        logger.firebaseAnalytics.logEvent("SelectAvatar", params)
                        if (DeviceSettings.isLoggingEnabled()) {
                            Timber.d("FirebaseAnalyticsEvent %s sent", "SelectAvatar")
                            for (key in params.keySet()) {
                                Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "SelectAvatar", key, params.get(key))
                            }
                        }
                    }
                }

                // Sent whenever the file name passes the dot check, whether or not analytics were
                // enabled.
                apptentiveRatingEngine.sendEvent(this, "SelectAvatar")
            }
        }

        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        val output = Intent()
        output.putExtra("EXTRA_AVATAR", selectAvatarHelper.avatar)
        setResult(Activity.RESULT_OK, output)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so every injected field is ready for the rest of this method.
        activityComponent.injectChooseAvatar(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        eventBus.register(this)

        analytics.trackScreen(this, "SelectAvatarPgView", null)

        // May be null when the caller passed no avatar; setAvatar receives it as is.
        val avatar: Avatar? = intent?.getParcelableExtra("EXTRA_AVATAR")

        // refresh(false) runs on the default dispatcher and reports on the UI thread. The list
        // read just after comes from get() at once, so it holds what the service already had;
        // newer data arrives through onEvent.
        disposables.add(chooseAvatarViewModel.run {
            avatarService.refresh(false).subscribeOn(schedulerProvider.defaultDispatcher())
                    .observeOn(schedulerProvider.ui())
        }.subscribe(AvatarRefreshSuccessAction, AvatarRefreshErrorLogger))

        avatarGroups = chooseAvatarViewModel.avatarService.get()

        selectAvatarHelper.placeholderView = binding.logoImage
        selectAvatarHelper.avatarView = binding.avatarImage
        selectAvatarHelper.setAvatar(avatar)

        // Find the group that holds the current avatar
        selectAvatarHelper.avatar?.let { selectedAvatar ->
            avatarGroups.forEach {
                // The loop does not stop at a match, so if several groups contain the avatar, the
                // last one wins.
                if (it?.avatars?.contains(selectedAvatar)!!) {
                    selectedAvatarGroup = it
                }
            }
        }

        tabPagerAdapter = AvatarPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = tabPagerAdapter

        // Fixed mode gives every tab a share of the width with no scrolling.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED

        // Set the view pager on the tab layout
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        tabLayout.addOnTabSelectedListener(ChooseAvatarTabListener(this, viewPager))

        // Posting defers tab setup until after the current main-thread work, by which time
        // setupWithViewPager has created the tab views.
        binding.tabLayout.post(TabSetupRunnable(this))

        // Added only after tabPagerAdapter is assigned, because onAvatarChanged reads it.
        selectAvatarHelper.listeners.add(this)

        selectedAvatarGroup?.let {
            // Move to the tab of the current avatar's group
            binding.viewPager.setCurrentItem(avatarGroups.indexOf(it), true)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters only when registered, then disposes all subscriptions while leaving the
        // container usable.
        if (eventBus.isRegistered(this))
            eventBus.unregister(this)

        disposables.clear()
    }

    /**
     * MAIN delivery runs this on the UI thread, so it may touch the adapter and tab layout. Any
     * other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(taggedEvent: TaggedEvent) {
        if ("AVATARS_REFRESHED" == taggedEvent.tag) {

            avatarGroups = chooseAvatarViewModel.avatarService.get()
            tabPagerAdapter.notifyDataSetChanged()
            binding.tabLayout.post(TabSetupRunnable(this))
        }
    }

    override fun onAvatarChanged() {
        // Only pages now alive in fragments are visited, and nothing happens when the helper has
        // no avatar. Example: selectedPosition 2 in a list of 5 whose item 2 differs from the
        // avatar gets row 2 redrawn and its position reset to -1. The bounds check skips -1 and
        // positions left over from a shorter list.
        val avatar = selectAvatarHelper.avatar
        for (i in 0 until tabPagerAdapter.fragments.size()) {
            val fragmentPage = tabPagerAdapter.fragments.valueAt(i)
            avatar?.let {
                val adapter = fragmentPage.binding.itemList.adapter as AvatarListAdapter
                val currentPosition = adapter.selectedPosition
                // Clear the previous selection when it no longer holds the current avatar
                if (currentPosition >= 0 && currentPosition < adapter.avatars.size && adapter.avatars[adapter.selectedPosition] != avatar) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = -1
                }
            }
        }
    }

    /**
     * Forwards a tap from a page's list to the helper, which updates the preview and its
     * listeners.
     */
    override fun onAvatarSelected(avatar: Avatar) {
        selectAvatarHelper.setAvatar(avatar)
    }

    /**
     * Adapter for the swiping pages. Each page is a separate fragment showing the avatars of one group.
     */
    // 1: only the current fragment is resumed
    inner class AvatarPagerAdapter(fm: FragmentManager) : x(fm, 1) {

        /**
         * Maps the position of each page now alive to its fragment; instantiateItem adds entries
         * and destroyItem removes them.
         */
        val fragments = SparseArray<AvatarPickerFragment>()

        override fun getCount(): Int {
            return getAvatarGroups(this@ChooseAvatarActivity).size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Recording here, not in getItem, captures whichever fragment super returns for the
            // position.
            val fragment = super.instantiateItem(container, position) as AvatarPickerFragment
            fragments.put(position, fragment)
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            fragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        override fun getItem(position: Int): Fragment {

            // Each page's arguments get a copy of its group's avatars (null when the group has
            // none) and the avatar selected when the page is built.
            val avatarGroup = getAvatarGroups(this@ChooseAvatarActivity)[position]
            val avatars = avatarGroup.avatars
            val avatar = selectAvatarHelper.avatar

            val bundle = Bundle()
            bundle.putParcelableArrayList("EXTRA_AVATAR_ARRAY", avatars?.let { ArrayList(avatars) })
            bundle.putParcelable("EXTRA_AVATAR", avatar)

            val fragment = AvatarPickerFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Static helpers that let the callback classes reach the activity's avatarGroups, binding and
     * disposables.
     */
    companion object {

        /**
         * Get the avatar groups for this activity.
         */
        @JvmStatic
        fun getAvatarGroups(activity: ChooseAvatarActivity): List<AvatarGroup> {
            // Throws if called before onCreate has assigned avatarGroups.
            return activity.avatarGroups
        }

        /**
         * Loads the tab icon of the group at the given position for the selected or unselected state.
         */
        @JvmStatic
        fun configureTab(activity: ChooseAvatarActivity, tab: TabLayout.Tab, position: Int, isSelected: Boolean) {
            val avatarGroup = getAvatarGroups(activity)[position]
            // The tab's view is found as the position-th child of the tab layout's first child, so
            // the tab views must already exist.
            val viewTag: View = (activity.binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(position)
            // Picks the selected or unselected image; when the group has no image, nothing is
            // loaded and the tab keeps its icon.
            val defaultResource = avatarGroup.image?.let {
                if (isSelected) it.selected else it.unselected
            }
            defaultResource?.let { image ->

                val iconLoader = Maybe.fromCallable(AvatarDrawableLoader(activity, image, viewTag))
                // The drawable loads off the main thread. TabIconSetter applies it on the UI
                // thread, or TabIconErrorConsumer handles a failure, and the subscription is kept
                // for disposal in onDestroy.
                activity.disposables.add(iconLoader
                        .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                        .observeOn(activity.schedulerProvider.ui())
                        .subscribe(TabIconSetter(activity, isSelected, avatarGroup, viewTag, tab), TabIconErrorConsumer(activity, isSelected, avatarGroup, viewTag, tab), Functions.EMPTY_ACTION))
            }
        }
    }

}
