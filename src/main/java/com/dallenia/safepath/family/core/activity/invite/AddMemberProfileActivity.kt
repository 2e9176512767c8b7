/*
 * Lets the user choose which kind of member profile to add, from profile groups loaded
 * asynchronously through the injected InviteDependencies. An empty result shows an error screen
 * with a retry button, and a single group is taken automatically. Two or more are listed in a
 * ProfileTypeAdapter, which calls back into onGroupSelected; that runs a subscription check and
 * then proceedWithProvisionGroup. proceedWithProvisionGroup opens the next screen, or first saves
 * the profile through ProfileViewModel and navigates once the save succeeds. The saveStarted and
 * finishAfterSave flags let the activity finish only after an asynchronous save, and every
 * subscription is held in one CompositeDisposable that is disposed in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.shared.core.base.R
import app.analytics.userprops.AnalyticsTracker
import app.ui.binding.ErrorScreenBinding
import app.ui.binding.ScrollableListBinding
import app.ui.binding.ToolbarBinding
import activitybase.BaseActivity
import app.family.invite.callbacks.DeviceProvisionGroupDiffCallback
import app.family.invite.callbacks.InviteDependencies
import app.family.invite.callbacks.ProfileTypeAdapter
import app.family.invite.callbacks.ProfileTypeAdapter.ProfileTypeListener
import app.family.profile.ProfileViewModel
import app.ui.util.DispatcherProvider
import app.device.settings.DeviceSettings as SettingsManager
import app.family.devicetracking.ToolbarBuilder
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the adapter's ProfileTypeListener, so tapping a listed group arrives in onGroupSelected
 * with that group.
 */
class AddMemberProfileActivity : BaseActivity(), ProfileTypeListener {
    @Inject
    lateinit var provisionViewModel: InviteDependencies
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    /**
     * This flag and the next two are read from intent extras in onCreate and passed on unchanged
     * in the bundle for the next screen.
     */
    private var isOnboardingFlow: Boolean = false
    private var isFromMain = false
    private var isProfileAvatarSelected = false
    /**
     * Set by saveProfileAndNavigate when a save begins and never cleared, so it stays true for the
     * rest of this activity's life.
     */
    private var saveStarted = false
    /**
     * Set when the automatic single-group path wants to finish while a save is still running; the
     * save's success handler then calls finish.
     */
    private var finishAfterSave = false
    /**
     * Assigned only when two or more groups arrive, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addMemberProfileAdapter: ProfileTypeAdapter
        private set
    @Inject
    lateinit var requestManager: b.g.a.j
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Inflates the layout with no parent and checks the required views one by one. The first one
     * not found ends the lookup and leads to the exception below.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_add_member_profile, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.nested_scroll_view_container
        val scrollView = view.findViewById<NestedScrollView>(missingId)
        if (scrollView != null) {
            missingId = R.id.network_error_layout
            val networkErrorView = view.findViewById<View>(missingId)
            if (networkErrorView != null) {
                val networkErrorLayout = ErrorScreenBinding.bind(networkErrorView)
                missingId = R.id.recycler_view
                val recyclerView = view.findViewById<RecyclerView>(missingId)
                if (recyclerView != null) {
                    missingId = R.id.title
                    val title = view.findViewById<TextView>(missingId)
                    if (title != null) {
                        missingId = R.id.toolbar
                        val toolbarView = view.findViewById<View>(missingId)
                        if (toolbarView != null) {
                            val toolbar = toolbarView as Toolbar
                            return@lazy ScrollableListBinding(
                                view as ConstraintLayout,
                                scrollView,
                                networkErrorLayout,
                                recyclerView,
                                title,
                                ToolbarBinding(toolbar, toolbar)
                            )
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that failed, so the message names that exact
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created on first use, which must come after injection in onCreate, since viewModelFactory is
     * a lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }
    /**
     * Every Rx subscription in this class is added here, so disposing it in onDestroy stops
     * callbacks from reaching a destroyed activity.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Gives the screen a transparent toolbar with an up arrow.
     */
    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.with(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.setStyle(R.style.SafePath_Toolbar_Transparent_ColorC)
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before the base
        // class or any later step reads them.
        getActivityComponent().injectAddMemberProfile(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.rootView)

        // Each missing extra reads as false.
        isOnboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        isFromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        isProfileAvatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)

        // Without a profile to fill in there is nothing to do, so the activity closes before any
        // loading.
        if (provisionViewModel.profile != null) {
            loadProvisionGroups()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "ProfileTypePgView", null)
        // The profile is checked again on each resume, so the activity closes if it was cleared
        // while another screen was in front.
        if (provisionViewModel.profile == null) {
            finish()
        }
    }

    /**
     * The progress indicator is shown on subscribe and hidden on success or failure. A null result
     * only hides it and changes nothing else.
     */
    private fun loadProvisionGroups() {
        disposables.add(
            provisionViewModel.accountApi.getAll()
                .subscribeOn(provisionViewModel.repository.defaultDispatcher())
                .observeOn(provisionViewModel.repository.ioDispatcher())
                .doOnSubscribe { setProgressVisible(true, null) }
                .subscribe({ provisionGroups ->
                    setProgressVisible(false, null)
                    if (provisionGroups != null) {
                        if (provisionGroups.isEmpty()) {
                            showNetworkError()
                        } else if (provisionGroups.size == 1) {
                            // Exactly one group skips the list; true asks
                            // proceedWithProvisionGroup to close this activity afterwards.
                            proceedWithProvisionGroup(provisionGroups[0], true)
                        } else {
                            binding.summaryText.text = getString(R.string.add_member_profile_title)
                            addMemberProfileAdapter = ProfileTypeAdapter(this, requestManager, this)
                            val layoutManager = LinearLayoutManager(this@AddMemberProfileActivity, RecyclerView.VERTICAL, false)
                            binding.recyclerView.layoutManager = layoutManager
                            binding.recyclerView.adapter = addMemberProfileAdapter
                            addMemberProfileAdapter.localization = SettingsManager.getLocalization()

                            val currentLocale = Locale.getDefault()
                            val currentLanguage = currentLocale.language
                            // Triggers a refresh when the device language differs from the stored
                            // one or no localization is stored. Example: device language "de" with
                            // stored "en" enqueues a refresh with the full tag, such as "de-DE".
                            if (currentLanguage != SettingsManager.getLanguage() || addMemberProfileAdapter.localization.isEmpty()) {
                                timber.log.Timber.i("Localization needs to be updated")
                                LocalizationJobIntentService.enqueueRefresh(
                                    addMemberProfileAdapter.context,
                                    currentLocale.toLanguageTag()
                                )
                            }

                            // The diff result is dispatched to the adapter first, and only then is
                            // the new list stored on the adapter.
                            val diffResult = s2.w.e.n.a(
                                DeviceProvisionGroupDiffCallback(addMemberProfileAdapter, provisionGroups)
                            )
                            diffResult.real.dispatchUpdatesTo(AdapterListUpdateCallback(addMemberProfileAdapter))
                            addMemberProfileAdapter.profiles = provisionGroups
                        }
                    }
                },
                { error ->
                    timber.log.Timber.e(error)
                    // The error screen's retry button calls loadProvisionGroups again, which
                    // starts a fresh subscription.
                    showNetworkError()
                    setProgressVisible(false, null)
                }
                )
        )
    }

    /**
     * Swaps the list for the error layout. setOnClickListener replaces any earlier listener, so
     * repeated errors do not stack retries.
     */
    private fun showNetworkError() {
        setRegularView(binding.scrollView)
        setErrorView(binding.contentBinding.root)
        binding.contentBinding.tryAgainButton.setOnClickListener {
            loadProvisionGroups()
        }
    }

    /**
     * shouldFinish is true only for the automatic single-group path; a choice made from the list
     * passes false.
     */
    private fun proceedWithProvisionGroup(profileGroup: DeviceProvisionGroup, shouldFinish: Boolean) {
        val profileType = ProfileType.fromString(profileGroup.identifier)
        val isChild = profileType == ProfileType.Child
        // AppSettings.isReviewRequested() reads General.isParentalConsentEnabled.
        val isParentalConsentEnabled = provisionViewModel.featurePhoneApi.isReviewRequested()
        val bundle = Bundle()
        val privileges = provisionViewModel.featurePhoneApi.profileTypes
        val localProfile: Profile? = provisionViewModel.profile

        // The analytics event is picked by enum ordinal; a null type or any other ordinal is
        // logged as an error with the raw identifier.
        when (profileType?.ordinal) {
            0 -> analytics.logEvent("AdultProfileBtn")
            1 -> analytics.logEvent("ChildProfileBtn")
            2 -> analytics.logEvent("IOTProfileBtn")
            else -> timber.log.Timber.e("Unknown profileType: %s", profileGroup.identifier)
        }

        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", isOnboardingFlow)
        bundle.putBoolean("EXTRA_FROM_MAIN", isFromMain)
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", profileGroup.identifier)
        bundle.putBoolean("EXTRA_PROFILE_AVATAR_SELECTED", isProfileAvatarSelected)
        // This bundle reaches the next screen only through startActivityWithExtras or the child
        // save path; the first two save branches use a fresh bundle instead.
        bundle.putBoolean("EXTRA_SHOW_BACK_BUTTON", false)

        // The first matching branch wins. Example: privileges [Viewer] with Admin selected hit the
        // first branch, so the profile is saved as Viewer and then InviteSmartphoneActivity opens.
        // Privileges [Admin, Viewer] with Admin selected match none of the first four branches and
        // fall through to PrivilegeChooserActivity. localProfile!! throws if the profile was
        // cleared.
        when {
            (privileges?.contains(ProfileType.Viewer) == true) && (profileType == ProfileType.Admin) && !privileges.contains(ProfileType.Admin) -> {
                // If parent profile privileges do not contains admin and selected profile is Admin we need to preselect Viewer as selected type
                // and skip privileges screen
                localProfile!!.type = ProfileType.Viewer
                saveProfileAndNavigate(localProfile)
            }

            (privileges?.contains(ProfileType.Admin) == true) && (profileType == ProfileType.Admin) && !privileges.contains(ProfileType.Viewer) -> {
                // If parent profile privileges do not contains viewer and selected profile is Admin we need to preselect Admin as selected type
                // and skip privileges screen
                localProfile!!.type = ProfileType.Admin
                saveProfileAndNavigate(localProfile)
            }

            (privileges?.contains(ProfileType.Admin) == false) && (profileType == ProfileType.Admin) && !privileges.contains(ProfileType.Viewer) -> {
                // If parent profile privileges do not allow to add corresponding privileges user shall be informed about this by proper message
                findById(getString(R.string.error_server))
            }

            // Placed after the three privilege branches, each of which already evaluates to false
            // for a null list.
            privileges == null -> findById(getString(R.string.error_server))

            // A child without parental consent is saved as Child and then goes to the category
            // list, because goToCategories is true.
            isChild && !isParentalConsentEnabled -> {
                localProfile!!.type = ProfileType.Child
                saveProfileAndNavigate(localProfile, bundle, true)
            }

            isChild -> when {
                // With consent enabled, a child opens ParentalConsentActivity without saving
                // first.
                isParentalConsentEnabled -> startActivityWithExtras(R.string.ParentalConsentActivity, bundle, -1)
                else -> startActivityWithExtras(R.string.PrivilegeChooserActivity, bundle, -1)
            }

            else -> startActivityWithExtras(R.string.PrivilegeChooserActivity, bundle, -1)
        }
        // Only the automatic single-group path finishes, here or once its profile save completes.
        // After a manual selection this list stays on the back stack.
        if (shouldFinish) {
            // If a save is under way, finishing waits for its success handler so the activity
            // closes after navigating.
            if (saveStarted) finishAfterSave = true else finish()
        }
    }

    /**
     * The default empty bundle means callers without a bundle pass only EXTRA_PROFILE_ID on to
     * InviteSmartphoneActivity.
     */
    private fun saveProfileAndNavigate(profile: Profile, bundle: Bundle = Bundle(), goToCategories: Boolean = false) {
        saveStarted = true
        disposables.add(
            viewModel.saveProfile(profile, this)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe { setProgressVisible(true, null) }
                .subscribe(
                    { savedProfile ->
                        setProgressVisible(false, null)
                        // The id comes from the profile returned by the save, not from the one
                        // passed in.
                        bundle.putLong("EXTRA_PROFILE_ID", savedProfile.id)
                        startActivityWithExtras(
                            if (goToCategories) R.string.ParentalControlCategoryListActivity else R.string.InviteSmartphoneActivity,
                            bundle,
                            -1
                        )
                        // On failure this check is never reached, so the activity stays open even
                        // when a finish was requested.
                        if (finishAfterSave) {
                            finish()
                        }
                    },
                    { throwable ->
                        setProgressVisible(false, null)
                        // A failed save only hides progress and logs; no screen opens.
                        timber.log.Timber.w(throwable)
                    }
                )
        )

    }

    /**
     * A null group is ignored. Otherwise the current profile's type is updated in the repository
     * before any subscription check runs.
     */
    override fun onGroupSelected(deviceProvisionGroup: DeviceProvisionGroup?) {
        if (deviceProvisionGroup == null) return
        val profileType = ProfileType.fromString(deviceProvisionGroup.identifier)
        timber.log.Timber.d("Update profile|Type:%s", deviceProvisionGroup.identifier)
        var profile: Profile? = provisionViewModel.profileRepository.getCurrentProfile()
        if (profile != null) {
            profile.type = ProfileType.fromString(deviceProvisionGroup.identifier)
            provisionViewModel.profileRepository.update(profile)
        }
        // All profiles are loaded here so the subscription checks below can compare against the
        // existing ones.
        val subscriptions = provisionViewModel.profileRepository.getAll()
        // The check is chosen by enum ordinal, so reordering ProfileType changes which
        // subscription check applies. A null type or an unlisted ordinal gives false and leads to
        // the upsell flow.
        // DeviceAccessPolicy's profile-room checks: canDeleteProfiles = room for a Child,
        // canCreateProfiles = a Thing (IoT), canEditProfiles = an Admin, canSwitchProfiles = a Viewer.
        val canAddProfile: Boolean = when (profileType?.ordinal) {
            // Each check blocks the calling thread with blockingGet until its result arrives.
            1 -> provisionViewModel.subscriptionApi.canDeleteProfiles(subscriptions).blockingGet()
            2 -> provisionViewModel.subscriptionApi.canCreateProfiles(subscriptions).blockingGet()
            // The second check runs only when the first returns false.
            0, 4 -> provisionViewModel.subscriptionApi.canEditProfiles(subscriptions).blockingGet() || provisionViewModel.subscriptionApi.canSwitchProfiles(subscriptions).blockingGet()
            else -> false
        }
        // A group that passes continues without finishing this activity; one that fails opens the
        // upselling flow instead.
        if (canAddProfile) {
            proceedWithProvisionGroup(deviceProvisionGroup, false)
        } else {
            startActivityById(R.string.AddMemberProfileUpsellingFlow)
        }
    }

    companion object {
        const val PLACEHOLDER_ID = 0
    }
}
