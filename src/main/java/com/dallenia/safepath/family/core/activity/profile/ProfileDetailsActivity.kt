package com.dallenia.safepath.family.core.activity.profile

import android.os.Bundle
import activitybase.SecureActivity
import app.analytics.userprops.AnalyticsTracker
import app.family.devicetracking.ToolbarBuilder
import app.family.profile.InternetIconClickListener
import app.family.profile.ProfileDeviceFacade
import app.family.profile.ProfileDeviceHistory
import app.family.profile.RefreshProfileAction
import app.ui.binding.ActivityProfileDetailsBinding
import app.ui.util.DispatcherProvider
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.data.model.InternetMode
import javax.inject.Inject
import unnamed.ProfileDetailsClickListener

/**
 * A family member's details: the member's slider cards (screen time, drive score, usage, filter,
 * bedtime, time limits, off-time, rewards, devices, history), and the timeline, rewards, internet
 * pause/resume and locate-now actions. Opened with EXTRA_PROFILE_ID.
 */
class ProfileDetailsActivity : SecureActivity() {

    @Inject
    lateinit var sliderCardsViewModel: ProfileDeviceHistory

    @Inject
    lateinit var profileDeviceFacade: ProfileDeviceFacade

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @JvmField
    var profileId: Long = UnsetValues.UNSET_VALUE

    lateinit var binding: ActivityProfileDetailsBinding

    lateinit var sliderCardsViewContainer: SliderCardsViewContainer

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectProfileDetails(this)
        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE)
        binding = ActivityProfileDetailsBinding.inflate(layoutInflater)
        sliderCardsViewContainer = SliderCardsViewContainer(
            this, binding, sliderCardsViewModel, profileDeviceFacade, analytics, profileId
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(sliderCardsViewContainer)
    }

    override fun setupViews() {
        ToolbarBuilder.create(this).apply {
            title = sliderCardsViewModel.getProfile(profileId)?.name
            homeAsUpEnabled = true
        }.apply()
        sliderCardsViewContainer.setup()
        binding.timelineButton.setOnClickListener(ProfileDetailsClickListener(0, this))
        binding.rewardsButton.setOnClickListener(ProfileDetailsClickListener(1, this))
        binding.internetButton.setOnClickListener(InternetIconClickListener(this))
    }

    /**
     * Turns the profile's internet on (mode Filter) or pauses it (mode Pause), saves the profile
     * and reloads the cards.
     */
    fun setProfilePaused(profileId: Long, enableInternet: Boolean) {
        val profile = sliderCardsViewModel.getProfile(profileId) ?: return
        val data = profile.data ?: return
        data.mode = if (enableInternet) InternetMode.Filter else InternetMode.Pause
        analytics.trackEvent(if (enableInternet) "UnPauseSuccess" else "PauseSuccess")
        disposables.add(
            sliderCardsViewModel.profileService.saveProfile(profile)
                .ignoreElement()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe(RefreshProfileAction(this)) { e -> findByRequest(b.l.e.x.h.k0(e)) }
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
