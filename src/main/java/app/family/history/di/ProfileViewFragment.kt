/*
 * A fragment that positions up to seven profile cells in a ConstraintLayout and keeps them in step
 * with profile, device and account data. Profiles load once the root has a final size: first in
 * onCreateView, then again on every onResume. The loaded result reaches the view through consumer
 * classes that are given this fragment. createProfileViews reuses cells by profile id and adds
 * missing ones hidden, bindProfileView fills each cell from the view model, and
 * applyProfileConstraints shows the chosen cells and places them by count for phone or tablet.
 * EventBus events received between onResume and onPause feed a debounced refresh subject, and the
 * end of a transition removes cells left hidden.
 */
package app.family.history.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.R
import app.base.BaseFragment
import app.family.devicetracking.AvatarHelper
import app.family.devices.DeviceAccessPolicy
import app.settings.model.TaggedEvent
import app.ui.binding.RootLayoutBinding
import app.ui.slider.ScaleTransition
import app.ui.slider.profile.ProfileCellView
import app.ui.slider.profile.ProfileClickListener
import app.ui.slider.profile.ProfileInteractionListener
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.DeviceStateType
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.InternetMode
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import common.ui.ext.constraint.ConstraintHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shows the family's profiles and their online state, placing the profile views with
 * constraint based adjustments as profiles are added to the grid.
 */
class ProfileViewFragment : BaseFragment(), ProfileInteractionListener, Transition.TransitionListener {

    companion object {
        /**
         * Argument key for the starting index that loadProfiles passes to ProfilesPageMapper; a
         * missing argument reads as 0.
         */
        const val EXTRA_PAGE: String = "EXTRA_PAGE"
    }

    @Inject lateinit var eventBus: EventBus
    /**
     * viewModel2 builds its view model with this factory, so it must not be touched before
     * onAttach has run the injection; reading a lateinit property before it is assigned throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var schedulerProvider: DispatcherProvider
    @Inject lateinit var requestManager: b.g.a.j

    /**
     * Created lazily from this fragment's own viewModelStore, so it lives as long as the fragment
     * rather than its activity, and every access returns the same instance.
     */
    private val viewModel2: LocateViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(LocateViewModel::class.java)
    }

    lateinit var binding: RootLayoutBinding
    /**
     * Target size of each cell: a third of the root's height, and a third of its width inside the
     * padding. Both stay 0 until the root has been laid out, and createProfileViews passes them to
     * ConstraintSet.constrainWidth and constrainHeight, where 0 means match-constraint sizing.
     */
    var itemHeight: Int = 0
    var itemWidth: Int = 0

    /**
     * Read only by applyProfileConstraints: a delayed transition runs only when isFirstRun is
     * false and isAnimated is false; otherwise the constraints change at once.
     */
    var isAnimated: Boolean = false
    var isFirstRun: Boolean = true

    var profiles: List<ProfileWithDefaultDevice> = emptyList()
    var isRefreshing: Boolean = false

    /**
     * Holds the refresh and loading subscriptions. It is cleared in onDestroyView, so a recreated
     * view can add new ones, and disposed only in onDestroy.
     */
    val disposables2 = CompositeDisposable()
    /**
     * Gate for onProfileClick; it starts false, so clicks do nothing until it is set to true.
     */
    var canOpenDetails: Boolean = false

    /**
     * Animates the profile views when their constraints change.
     */
    val transition: TransitionSet = TransitionSet()
        .addTransition(s2.c0.b())
        .addTransition(ScaleTransition())
        .addTransition(s2.c0.c().addListener(this))
        .setDuration(600)
        .setInterpolator(AccelerateDecelerateInterpolator())

    /**
     * Transition start.
     *
     * @param transition the running transition
     */
    override fun onTransitionStart(transition: Transition) {
        // No op
    }

    /**
     * Transition end. Removes the profile views that are no longer visible.
     *
     * @param transition the running transition
     */
    override fun onTransitionEnd(transition: Transition) {
        // Only the third transition in the set has this listener, so this runs when that
        // transition ends. At that point cells made GONE by applyProfileConstraints are taken out
        // of the layout and VISIBLE ones stay. Hidden cells are therefore removed only after an
        // animated change; with no transition they remain as children.
        val views = loadNotifications()

        views
            .filterNot { it.visibility == View.VISIBLE }
            .forEach {
                // Removing children while iterating is possible here because views is a snapshot
                // made by toList, not the live child sequence.
                binding.root.removeView(it)
            }
    }

    override fun onTransitionCancel(transition: Transition) {
        // No op
    }

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach and before any use of viewModel2, since the
        // lazy view model reads the injected factory.
        getDaggerComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_profile_view, container, false)
        Objects.requireNonNull(rootView, "rootView")
        // The inflated layout's root must be a ConstraintLayout; any other root type makes this
        // cast throw.
        binding = RootLayoutBinding(rootView as ConstraintLayout)

        // Listen for the layout completion to get the item height/width, so we can set the profiles in the view.
        with(binding.root) {
            // If the root is not laid out yet or a layout is pending, its current size is not
            // final, so the sizes are read from the next layout pass instead of now.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removing itself first makes the listener run once; later layout passes
                        // do not recompute the sizes.
                        view.removeOnLayoutChangeListener(this)

                        itemHeight = binding.root.height / 3
                        // Example: a 1080 px wide root with 24 px padding on each side gives (1080
                        // - 48) / 3 = 344, and a 900 px tall root gives 300. Integer division
                        // drops any remainder.
                        itemWidth = (binding.root.width - (binding.root.paddingStart + binding.root.paddingEnd)) / 3
                    }
                })
            } else {
                itemHeight = binding.root.height / 3
                itemWidth = (binding.root.width - (binding.root.paddingStart + binding.root.paddingEnd)) / 3
            }
        }

        // Rebind the profile views when a refresh is requested, debounced so that bursts of requests refresh once.
        disposables2.add(viewModel2.refreshSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(ProfilesRefreshObserver(this), RefreshErrorLogger))

        // Load profile data and refresh the view, so we can add the profile views
        with(binding.root) {
            // Same deferral as for the sizes: profiles load only once the root has a final size,
            // so the cells created from the result can use itemWidth and itemHeight.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)

                        loadProfiles(this@ProfileViewFragment)
                    }
                })
            } else {
                loadProfiles(this@ProfileViewFragment)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(eventBus) {
            // Pairs with the unregister in onPause, so onEvent receives events only while the
            // fragment is resumed.
            register(this@ProfileViewFragment)
        }

        // Reload the profiles once the layout is ready
        with(binding.root) {
            // onResume loads again every time, the first resume included, after the same layout
            // check as onCreateView.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)
                        loadProfiles(this@ProfileViewFragment)
                    }
                })
            } else {
                loadProfiles(this@ProfileViewFragment)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        with(eventBus) {
            unregister(this@ProfileViewFragment)
        }
    }

    /**
     * Unregisters from the event bus and clears the subscriptions when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // onPause normally unregisters already; the check turns this into a no-op then and
        // unregisters only a subscriber that is still registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // clear disposes the current subscriptions but leaves the composite usable, so a recreated
        // view can add new ones. dispose, as in onDestroy, would make any later add dispose at
        // once.
        disposables2.clear()
    }

    /**
     * Dispose the disposables.
     */
    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to disposables2 is disposed immediately, so no
        // subscription outlives the fragment.
        disposables2.dispose()
    }

    /**
     * Requests a refresh of the profile views when profiles, devices, safe zones, the account or the
     * home base state changed.
     * @param event the event holding the tag of what changed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // A null tag is ignored, and so is any tag other than the six listed.
        event.tag?.let {
            if (it == "PROFILES_REFRESHED" || it == "DEVICES_REFRESHED" ||
                it == "SAFEZONES_REFRESHED" || it == "ACCOUNT_REFRESHED" ||
                it == "PROFILE_DELETED" || it == "HOME_BASE_ONLINE") {
                // Each matching event only pushes into the subject. The 500 ms debounce in
                // onCreateView turns a burst into one refresh: for example, PROFILES_REFRESHED and
                // then DEVICES_REFRESHED 100 ms apart give a single refresh 500 ms after the
                // second.
                viewModel2.refreshSubject.onNext(Unit)
            }
        }
    }

    fun getViewModel(): LocateViewModel = viewModel2

    /**
     * Load the current list of profiles and create visual representation of them.
     * @param fragment The current instance of the ProfileViewFragment
     */
    fun loadProfiles(fragment: ProfileViewFragment) {
        // A missing arguments bundle and a bundle without the key both give 0, so both start at
        // index 0.
        val startingIndex = arguments?.getInt(EXTRA_PAGE, 0) ?: 0
        // Loading runs on the io scheduler and the result arrives on the ui scheduler, where
        // ProfilesUpdateConsumer receives it together with the fragment passed in. Errors go to
        // ProfilesErrorLogger.
        disposables2.add(viewModel2.profilesList(true)
            .flatMap(ProfilesPageMapper(startingIndex))
            .subscribeOn(viewModel2.schedulerProvider.io())
            .observeOn(viewModel2.schedulerProvider.ui())
            .subscribe(ProfilesUpdateConsumer(fragment), ProfilesErrorLogger))

        // Check whether the account is an adult one
        disposables2.add(viewModel2.profileService.async
            .map { return@map it.type.isAdult }
            .subscribe(AdminStateConsumer(fragment)))
    }

    /**
     * Shows only the given profile views and places them for their count.
     * @param list the profile views to show, in display order
     * @param isTablet whether to use the wide layout
     */
    fun applyProfileConstraints(list: List<ProfileCellView>, isTablet: Boolean) {
        // Cloning copies the current constraints of every child with an id, so only what this
        // method changes differs when the set is applied at the end.
        val set = ConstraintSet()
        set.clone(binding.root)
        // beginDelayedTransition must come before applyTo so the transition captures both the old
        // and the new state. On the first run, or when isAnimated is true, cells jump to their
        // places without animation.
        if (!isFirstRun && !isAnimated) {
            TransitionManager.beginDelayedTransition(binding.root, transition)
        }
        // Every profile cell in the layout is considered, including ones left over from earlier
        // lists; list.contains compares view instances.
        val viewsInLayout = loadNotifications()

        // Hide the views which are not in the list and reset the horizontal bias
        for (view in viewsInLayout) {
            if (list.contains(view)) {
                set.setVisibility(view.id, View.VISIBLE)
            } else {
                set.setVisibility(view.id, View.GONE)
            }
            // Bias is reset on every cell so that a bias from an earlier pass, such as the tablet
            // single-cell 0.166, does not carry over.
            set.setHorizontalBias(view.id, 0.5f)
        }

        // Only counts 1 to 7 are positioned. For 0 or more than 7 cells, only the visibility and
        // bias changes above are applied. Seven cells use the same arrangement on phone and
        // tablet.
        when (list.size) {
            1 -> {
                val view = list[0]
                // On a tablet the single cell is chained across the width with packed style and
                // bias 0.166, which puts it near the start rather than in the center, and its top
                // is pinned to the parent.
                if (isTablet) {
                    ConstraintHelper.constrainStartToParent(set, view, true)
                    set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
                    set.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    set.setHorizontalChainStyle(view.id, ConstraintSet.CHAIN_PACKED)
                    set.setHorizontalBias(view.id, 0.166f)
                } else {
                    // On a phone the single cell is tied to all four parent edges, which centers
                    // it both ways.
                    ConstraintHelper.constrainStartToParent(set, view, false)
                    ConstraintHelper.constrainEndToParent(set, view, false)
                    set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }

            2 -> if (isTablet) {
                ConstraintHelper.placeTopRow(set, list[0], list[1])
            } else {
                ConstraintHelper.placeBelow(set, list[0], list[1])
                ConstraintHelper.placeAbove(set, list[1], list[0])
            }

            3 -> if (isTablet) {
                ConstraintHelper.placeTopRow(set, list[0], list[1])
                // The third tablet cell takes its horizontal span from list[0], sharing its start
                // and end. It sits under list[0] and is pinned to the bottom.
                set.connect(list[2].id, ConstraintSet.END, list[0].id, ConstraintSet.END)
                set.connect(list[2].id, ConstraintSet.START, list[0].id, ConstraintSet.START)
                ConstraintHelper.constrainTopToBottomOf(set, list[2], list[0])
                ConstraintHelper.pinToBottom(set, list[2])
            } else {
                // On a phone list[1] is the middle cell, centered horizontally. Its bottom is tied
                // to the top of list[0] and its top to the bottom of list[2], giving list[2]
                // above, list[1] in the middle and list[0] below.
                val view = list[1]
                val below = list[0]
                val above = list[2]
                ConstraintHelper.constrainStartToParent(set, view, false)
                ConstraintHelper.constrainEndToParent(set, view, false)
                set.connect(view.id, ConstraintSet.BOTTOM, below.id, ConstraintSet.TOP)
                ConstraintHelper.constrainTopToBottomOf(set, view, above)
                ConstraintHelper.placeBelow(set, list[0], list[1])
                ConstraintHelper.placeAbove(set, list[2], list[1])
            }

            4 -> if (isTablet) {
                ConstraintHelper.placeTopRow(set, list[0], list[1])
                ConstraintHelper.placeMiddleRow(set, list[2], list[3], list[0])
            } else {
                // On a phone list[1] and list[2] form a horizontal pair across the middle. list[1]
                // runs from the parent start to the start of list[2], list[2] runs from the end of
                // list[1] to the parent end, and both are centered vertically. list[0] and list[3]
                // are then placed relative to this pair.
                val view = list[1]
                val next = list[2]
                ConstraintHelper.constrainStartToParent(set, view, false)
                ConstraintHelper.constrainEndToStartOf(set, view, next)
                set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                ConstraintHelper.constrainStartToEndOf(set, next, view)
                ConstraintHelper.constrainEndToParent(set, next, false)
                set.connect(next.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(next.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                ConstraintHelper.placeBelow(set, list[0], list[1])
                ConstraintHelper.placeAbove(set, list[3], list[2])
            }

            5 -> if (isTablet) {
                ConstraintHelper.placeTopRow(set, list[0], list[1])
                ConstraintHelper.placeMiddleRow(set, list[2], list[3], list[0])
                // The fifth tablet cell sits under list[2], shares its start and end, and is tied
                // to the parent bottom.
                ConstraintHelper.constrainTopToBottomOf(set, list[4], list[2])
                set.connect(list[4].id, ConstraintSet.START, list[2].id, ConstraintSet.START)
                set.connect(list[4].id, ConstraintSet.END, list[2].id, ConstraintSet.END)
                ConstraintHelper.constrainBottomToParent(set, list[4])
            } else {
                ConstraintHelper.placeBetween(set, list[2], list[0], list[3])
                ConstraintHelper.placeBelow(set, list[1], list[0])
                ConstraintHelper.placeAbove(set, list[4], list[0])
            }

            6 -> if (isTablet) {
                ConstraintHelper.placeTopRow(set, list[0], list[1])
                ConstraintHelper.placeMiddleRow(set, list[2], list[3], list[0])
                ConstraintHelper.placeBottomRow(set, list[4], list[5], list[2])
            } else {
                ConstraintHelper.placeBetween(set, list[2], list[0], list[3])
                ConstraintHelper.placeBelow(set, list[1], list[0])
                ConstraintHelper.placeBottomRow(set, list[4], list[5], list[0])
            }

            7 -> {
                ConstraintHelper.placeBetween(set, list[3], list[0], list[4])
                ConstraintHelper.placeTopRow(set, list[2], list[1])
                ConstraintHelper.placeBottomRow(set, list[5], list[6], list[0])
            }

            else -> {
            }
        }

        // All changes are applied in this single applyTo, and that one change is what the delayed
        // transition above animates.
        set.applyTo(binding.root)
    }

    /**
     * Binds the existing profile views and creates the missing ones, hidden and at their initial
     * constraints.
     * @param list the list of profiles to create corresponding views from
     * @param existingProfiles the profile views already in the layout, keyed by profile id
     * @return the profile views for the given profiles
     */
    fun createProfileViews(list: List<ProfileWithDefaultDevice>, existingProfiles: Map<Long, ProfileCellView>): List<ProfileCellView> {
        // The result follows the order of list, not the layout's child order. When the fragment
        // has no context, a new profile is skipped, so the result can be shorter than list.
        val profileViews = mutableListOf<ProfileCellView>()
        val set = ConstraintSet()
        // The set is cloned once. Each new cell adds its constraints to it, and the whole set is
        // reapplied for that cell.
        set.clone(binding.root)
        list.forEach {
            // Cells are matched by profile id, so a profile keeps the same cell instance across
            // reloads.
            when (existingProfiles[it.profile.id]) {
                // Profile view doesn't already exist
                null -> {
                    context?.let { context ->
                        val profileCellView = ProfileCellView(context)
                        with(profileCellView) {
                            id = View.generateViewId()
                            bindProfileView(this, it)
                            setProfileInteractionListener(this@ProfileViewFragment)
                        }

                        // Add the view to the layout as its first child
                        with(binding) {
                            // Index 0 puts a new cell first in drawing order, so cells already
                            // present draw over it.
                            root.addView(profileCellView, 0)
                        }
                        profileViews.add(profileCellView)
                        // If the root has not been laid out, itemWidth and itemHeight are still 0,
                        // which here means match-constraint sizing.
                        set.constrainWidth(profileCellView.id, itemWidth)
                        set.constrainHeight(profileCellView.id, itemHeight)

                        // Start hidden, with the vertical position depending on the profile count
                        val singleProfile = list.size == 1
                        // Because bindProfileView has just stored them, expanded is true when the
                        // profile of the current device from getCurrentDevice equals this cell's
                        // profile id.
                        val expanded = profileCellView.device?.profile == profileCellView.profileWithDefaultDevice?.profile?.id ?: false

                        // New cells start GONE; applyProfileConstraints decides later whether they
                        // become visible.
                        set.setVisibility(profileCellView.id, View.GONE)
                        ConstraintHelper.constrainStartToParent(set, profileCellView, false)
                        ConstraintHelper.constrainEndToParent(set, profileCellView, false)

                        // With one profile, the cell is tied to the parent's top and bottom. With
                        // several, an expanded cell gets no bottom link, a non-expanded cell is
                        // tied to the parent bottom, and the top link is left unset. Margins are
                        // half the cell's current height.
                        set.connect(profileCellView.id, ConstraintSet.BOTTOM,
                                if (expanded && !singleProfile) ConstraintSet.UNSET else ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM, if (expanded && !singleProfile) 0 else profileCellView.height / 2)

                        set.connect(profileCellView.id, ConstraintSet.TOP,
                                if (singleProfile) ConstraintSet.PARENT_ID else ConstraintSet.UNSET,
                                ConstraintSet.TOP, if (singleProfile) 0 else profileCellView.height / 2)

                        // Applying inside the loop gives each new cell its constraints right after
                        // it is added.
                        set.applyTo(binding.root)
                    }
                }

                // Profile view exists
                else -> {
                    // Existing cells are rebound in place; bindProfileView itself decides whether
                    // the avatar needs reloading.
                    bindProfileView(existingProfiles.getValue(it.profile.id), it)
                    profileViews.add(existingProfiles.getValue(it.profile.id))
                }
            }
        }

        // Returns a read-only copy of the collected cells.
        return profileViews.toList()
    }

    /**
     * Load the profile views in the layout.
     * @return A list of all the profile views that are children of the ConstraintLayout.
     */
    fun loadNotifications(): List<ProfileCellView> {
        // Children come back in layout child order as a snapshot, so callers may add or remove
        // children while iterating over it.
        return binding.root.children.filter { it is ProfileCellView }
                .map { it as ProfileCellView }.toList()
    }

    /**
     * Binds the profile's data to the profile view
     * @param profileCellView the profile view to bind the profile to
     * @param profile the profile object being setup
     */
    fun bindProfileView(profileCellView: ProfileCellView, profile: ProfileWithDefaultDevice) = with(profileCellView) {
        val viewModel = viewModel2
        // Null when the view model holds no devices for this id; orEmpty below treats that as no
        // devices.
        val devices = viewModel.devicesByProfileId[profile.profile.id]
        // blockingGet waits for each plan check on the calling thread. The checks stop at the
        // first true result because || short-circuits.
        val hasMobileDevice = viewModel.pricePlanService.allowsParentalControls(DeviceType.SmartPhone).blockingGet()
            || viewModel.pricePlanService.allowsContentFiltering(DeviceType.SmartPhone).blockingGet()
            || viewModel.pricePlanService.allowsGeofencing(DeviceType.SmartPhone).blockingGet()
        // True only when devices may be shown for this profile and at least one of them is a
        // smartphone or feature phone; this drives the warning icon at the end.
        val hasMobilePhone = viewModel.canShowDevices(profile.profile) && viewModel.deviceService.getDevicesByProfile(profile.profile.id).any {
            it.type == DeviceType.SmartPhone || it.type == DeviceType.FeaturePhone
        }
        val nonRouterDevices = devices.orEmpty().filter { it.type != DeviceType.Router }
        // Example: with account and profile internet enabled, one SmartPhoneData device with
        // internet disabled gives true, while all devices enabled gives false. A missing account
        // or missing account data counts as enabled. With no showable non-router devices the
        // result is false whatever the internet state.
        val hasStopAll = if (viewModel.canShowDevices(profile.profile) && nonRouterDevices.isNotEmpty()) {
            // Flag when the internet is disabled for the account, for the profile or for any of its devices
            val account = viewModel.accountService.get().firstElement().blockingGet() as Account?
            if (account?.data?.isInternetEnabled ?: true) {
                if (profile.profile.data.isInternetEnabled) {
                    nonRouterDevices.any {
                        (it.data is SmartPhoneData && !it.getData(SmartPhoneData::class.java).isInternetEnabled) ||
                                (it.data is ProfileDeviceData && !it.getData(ProfileDeviceData::class.java).isInternetEnabled)
                    }
                } else {
                    true
                }
            } else {
                true
            }
        } else {
            false
        }
        // A missing preference counts as online.
        val homeBaseOnline = viewModel.sharedPreferences.getBoolean("HOME_BASE_ONLINE", true)
        // The current device picks the highlighted profile's colors and is stored on the cell for
        // the reload check below.
        val defaultDevice = viewModel2.getCurrentDevice()
        val avatarImageSize = context.resources.getDimension(R.dimen.avatar_circle_letter_image_size)
        val textSize = context.resources.getDimension(R.dimen.text_headline_large)

        // Set the name; the home profile replaces it below
        profileCellView.binding.nameTextView.text = profile.profile.name

        val homeProfile = profile.profile.type.isHome()

        // Only InternetMode.None counts as off; every other mode counts as on.
        val mode = when (profile.profile.data.mode) {
            InternetMode.None -> false
            else -> true
        }

        val headerColor: Int
        val iconColor: Int
        // Branches are tried in order, so a home profile never takes the current-device colors,
        // even when the current device belongs to it.
        when {
            homeProfile -> {
                profileCellView.binding.nameTextView.text = context.getString(R.string.home_base_profile_name).uppercase(Locale.getDefault())
                profileCellView.binding.borderImageView.setImageResource(R.drawable.shape_circle_solid_f_50)
                headerColor = R.color.F
                // The home icon takes the online color only when the home base is online and the
                // mode is not None.
                iconColor = if (homeBaseOnline && mode) R.color.C else R.color.E
            }

            defaultDevice?.profile == profile.profile.id -> {
                profileCellView.binding.borderImageView.setImageResource(R.drawable.shape_circle_solid_c)
                headerColor = R.color.A
                iconColor = R.color.H
            }

            else -> {
                profileCellView.binding.borderImageView.setImageResource(R.drawable.shape_circle_solid_a)
                headerColor = R.color.H
                iconColor = R.color.A
            }
        }

        // Reload the avatar for the home profile, or when the shown data changed
        val previous = profileCellView.profileWithDefaultDevice
        // The cell keeps the data it was last loaded with. The avatar reloads only when the name,
        // image URL, default device state, mode or current device's profile differs from that, and
        // always for the home profile. Example: a rebind that changes only the default device
        // state reloads; an identical rebind of a non-home profile does not.
        if (homeProfile || previous == null || profileCellView.device == null
                        || previous.profile?.name != profile.profile.name
                        || previous.profile?.imageUrl != profile.profile.imageUrl
                        || previous.defaultDevice?.deviceState != profile.defaultDevice?.deviceState
                        || previous.profile?.data?.mode != profile.profile.data?.mode
                        || profileCellView.device?.profile != defaultDevice?.profile) {
            // These fields are updated only here, so the next comparison is against the data of
            // the last avatar load, not the last bind.
            profileCellView.profileWithDefaultDevice = profile
            profileCellView.device = defaultDevice

            val avatarImageView: CircularImageView = profileCellView.binding.avatarImageView
            val avatarProfile = profile.profile
            // Profile types with ordinal 3 or 5 get a placeholder icon. Ordinal 3 picks the
            // enabled or disabled hub icon by the same online-and-mode rule as the icon color; any
            // other type gets none.
            val placeholderIcon: Int? = when (avatarProfile.type?.ordinal) {
                3 -> if (homeBaseOnline && avatarProfile.data?.mode != InternetMode.None) {
                    R.drawable.ic_home_router_hub
                } else {
                    R.drawable.ic_home_router_hub_disabled
                }
                5 -> R.drawable.ic_unmanaged_device
                else -> null
            }

            AvatarHelper.loadImage(context, requestManager, null, avatarImageView,
                    avatarProfile.name, avatarProfile.imageUrl, headerColor, iconColor,
                    avatarImageSize, textSize, placeholderIcon)
        }

        // Set the secondary text of the profile header
        when {
            (!homeProfile && profile.defaultDevice != null && hasMobileDevice) -> {
                // For non-home profiles with a default device, the device status wins, but only
                // when the plan allows at least one smartphone feature.
                profileCellView.binding.statusTextView.text = DeviceUtils.getDeviceStatusText(context, profile.defaultDevice)
                profileCellView.binding.statusTextView.visibility = View.VISIBLE
            }

            homeProfile -> when {
                !mode -> {
                    // For the home profile, a disabled mode is reported ahead of an offline home
                    // base. The INVISIBLE cases keep the status line's space, so the cell layout
                    // does not shift.
                    profileCellView.binding.statusTextView.setText(R.string.view_family_hub_hb_disabled)
                    profileCellView.binding.statusTextView.visibility = View.VISIBLE
                }

                (!homeBaseOnline) -> {
                    profileCellView.binding.statusTextView.setText(R.string.view_family_hub_hb_offline)
                    profileCellView.binding.statusTextView.visibility = View.VISIBLE
                }

                else -> profileCellView.binding.statusTextView.visibility = View.INVISIBLE
            }

            else -> profileCellView.binding.statusTextView.visibility = View.INVISIBLE
        }

        // Must run after the name and status texts are set, because the description is built from
        // their current text.
        profileCellView.binding.profile.contentDescription = profileCellView.binding.profile.context.getString(
                R.string.view_family_hub_profile_content_description,
                profileCellView.binding.nameTextView.text, profileCellView.binding.statusTextView.text)

        // Set on click listener
        profileCellView.binding.profile.setOnClickListener(ProfileClickListener(profileCellView, profile))
        // False when there is no default device or no known state.
        val isDriving = profile.defaultDevice?.let {
            it.deviceState?.state?.let {
                it == DeviceStateType.Driving
            }
        } ?: false

        if (isDriving) {
            // Starts the in/out loop once; a cell already looping keeps going.
            if (!profileCellView.looping) {
                profileCellView.looping = true
                profileCellView.playDrivingAnimation()
            }
        } else {
            // Leaving the driving state stops the border animation and resets looping, so the loop
            // starts again the next time the profile is driving.
            profileCellView.binding.borderImageView.clearAnimation()
            profileCellView.looping = false
        }

        // The warning icon shows when a phone is attached or, for the home profile, when the home
        // base is offline.
        profileCellView.binding.imageViewWarning.visibility = if (hasMobilePhone || (profile.profile.type.isHome() && !homeBaseOnline)) View.VISIBLE else View.GONE
        // Follows hasStopAll, which is true when internet is off at the account, the profile or
        // any non-router device.
        profileCellView.binding.internetWarning.visibility = if (hasStopAll) View.VISIBLE else View.GONE
    }

    /**
     * Opens the account settings for a home profile without internet mode, else the
     * ProfileDetailsActivity.
     */
    override fun onProfileClick(profileWithDevice: ProfileWithDefaultDevice) {
        // Clicks do nothing while canOpenDetails is false.
        if (!canOpenDetails) return

        // A home profile with mode None opens the account settings, looked up by string id,
        // instead of its details.
        if (profileWithDevice.profile.type.isHome() && profileWithDevice.profile.data.mode == InternetMode.None) {
            launchActivityById(R.string.AccountSettingsActivity, null)
        } else {
            with(Intent(activity, ProfileDetailsActivity::class.java)) {
                // The profile id travels under the EXTRA_PROFILE_ID key.
                putExtra("EXTRA_PROFILE_ID", profileWithDevice.profile.id)
                startActivity(this)
            }
        }
    }

    override fun setupContent() {
        // No op
    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }
}
