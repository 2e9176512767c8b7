/*
 * Shows a profile's time-based rewards (time limit, off time or bedtime) in a list and saves the
 * rewards the parent picks back onto the profile. onCreate reads the profile id and reward type
 * from the intent. It also picks the predicate that decides whether a list item carries a reward,
 * wires up the adapter and loads the rows for that type. The adapter calls back into setExpanded
 * and scrollTo, which drive the Send button and the scroll position. Send writes the chosen values
 * into viewModel.profile, then observeRewardUpdates saves it, logs success events and shows a
 * confirmation that closes by itself. Every Rx subscription is held in disposables until
 * onDestroy.
 */
package com.dallenia.safepath.family.core.activity.reward

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.ColorResources
import app.parental.control.shared.core.R
import app.di.factory.RewardsWrapper
import app.di.factory.TimeLimitsAdapter
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger as FirebaseProvider
import app.ui.util.UnsetValues as Constants
import app.parental.control.shared.core.databinding.DialogProfileRewardTimeLimitConfirmBinding
import app.ui.binding.ExtendTimeLimitBinding
import app.device.settings.DeviceSettings
import app.parental.control.shared.core.dialog.ConfirmDismissListener
import app.parental.control.shared.core.dialog.DialogBuilder
import app.parental.control.shared.core.dialog.DismissDialogRunnable
import app.parental.control.shared.core.dialog.ProfileRewardTimeLimitConfirmDialog
import app.apptentive.ApptentiveHelper
import activitybase.BaseActivity
import app.family.reward.listeners.ProfileRewardsListConsumer
import app.family.reward.listeners.TimeRewardPresenter
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.ToolbarBuilder
import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import b.l.e.x.h
import timber.log.Timber

class ProfileRewardTimeLimitActivity : BaseActivity(), TimeLimitsAdapter.ItemListener {

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
        /**
         * Callers must put a RewardViewType here as a Serializable extra, because onCreate casts
         * it without a fallback.
         */
        const val EXTRA_REWARD_TYPE = "EXTRA_REWARD_TYPE"
    }

    /**
     * Holds the category load and every save subscription, so onDestroy can cut them all off at
     * once.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    @Inject lateinit var viewModel: TimeRewardPresenter
    @Inject lateinit var adapter: TimeLimitsAdapter
    lateinit var rewardViewType: RewardViewType
    /**
     * Inflated on first access with this activity's layoutInflater, and the same instance is
     * reused for every later access.
     */
    val binding: ExtendTimeLimitBinding by lazy { ExtendTimeLimitBinding.inflate(layoutInflater) }

    /**
     * Stays UNKNOWN_PROFILE_ID when the extra is missing, and then onCreate loads no rows and
     * shows no description.
     */
    var profileId: Long = Constants.UNKNOWN_PROFILE_ID

    /**
     * Chosen once in onCreate from rewardViewType, then used both to enable Send and to count
     * rewarded items for analytics.
     */
    lateinit var rewardIsGivenPredicate: (RewardsWrapper) -> Boolean

    /** The reward time limits the last Send appended to the profile. */
    private var sentTimeLimits = listOf<ProfileRewardTimeLimit>()

    /**
     * Acts as a function object that tests one RewardsWrapper. Only the three companion instances
     * are built, with type codes 0, 1 and 2, so the else branch is never reached through them.
     */
    private class RewardPredicate(
        private val predicateType: Int
    ) : (RewardsWrapper) -> Boolean {
        companion object {
            val TIME_LIMIT = RewardPredicate(0)
            val BED_TIME = RewardPredicate(1)
            val OFF_TIME = RewardPredicate(2)
        }

        // The bedtime test looks at extensions and the off-time test looks at isOffTimeSelected.
        // For example, an item with rewardTimeLimit 30 passes TIME_LIMIT and one with 0 fails it.
        override fun invoke(reward: RewardsWrapper): Boolean = when (predicateType) {
            0 -> reward.rewardTimeLimit > 0
            1 -> reward.extensions != null
            2 -> reward.isOffTimeSelected
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Takes the toolbar title from the reward type and turns on up navigation.
     */
    public override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(
                when (rewardViewType) {
                    RewardViewType.TIMELIMIT -> R.string.profile_reward_time_limit_title
                    RewardViewType.OFFTIME -> R.string.profile_reward_off_time_title
                    RewardViewType.BEDTIME -> R.string.profile_reward_bed_time_title
                }
            )
            homeAsUpEnabled = true
            build()
        }
    }

    override fun setEditable(editable: Boolean) { /* nothing */ }

    fun setSendButtonEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
    }

    /**
     * The as? cast turns this into a no-op when the list has no LinearLayoutManager.
     */
    override fun scrollTo(position: Int, verticalTopOffset: Int) {
        (binding.recyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, verticalTopOffset)
    }

    /**
     * An expanded row always enables Send. On collapse, Send stays enabled only if some item
     * passes the predicate, so a time-limit list whose limits are all 0 disables it.
     */
    override fun setExpanded(expanded: Boolean) {
        if (expanded) {
            setSendButtonEnabled(expanded)
        } else {
            val rewardGiven = adapter.list.any { rewardIsGivenPredicate(it) }
            setSendButtonEnabled(rewardGiven)
        }

    }

    @Inject lateinit var requestManager: b.g.a.j
    @Inject lateinit var profileRewardTimeLimitConfirmDialog: ProfileRewardTimeLimitConfirmDialog
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var apptentiveRatingEngine: ApptentiveHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's onCreate code runs.
        activityComponent.injectProfileRewardTimeLimit(this)
        super.onCreate(savedInstanceState)
        intent.run {
            profileId = getLongExtra(EXTRA_PROFILE_ID, Constants.UNKNOWN_PROFILE_ID)
            rewardViewType = getSerializableExtra(EXTRA_REWARD_TYPE) as RewardViewType
            rewardIsGivenPredicate = when (rewardViewType) {
                RewardViewType.TIMELIMIT -> RewardPredicate.TIME_LIMIT
                RewardViewType.OFFTIME -> RewardPredicate.OFF_TIME
                RewardViewType.BEDTIME -> RewardPredicate.BED_TIME
            }
        }
        setContentView(binding.root)
        // The list starts disabled, and its category settings come from the presenter's client
        // config.
        adapter.apply {
            selectedCategory = viewModel.clientConfig.getSelectedCategory()

            categoryType = viewModel.clientConfig.getCategoryType()
            listener = this@ProfileRewardTimeLimitActivity
            enabled = false
        }
        binding.recyclerView.apply {
            adapter = this@ProfileRewardTimeLimitActivity.adapter
            layoutManager = LinearLayoutManager(this@ProfileRewardTimeLimitActivity)
        }
        binding.sendButton.run {
            setOnClickListener {
                when (rewardViewType) {
                    RewardViewType.TIMELIMIT -> {
                        with(this@ProfileRewardTimeLimitActivity) {
                            // Appends only items with a positive limit, the same test as
                            // RewardPredicate.TIME_LIMIT, in place of those an earlier Send
                            // appended. If any link in the chain is null, nothing is added but
                            // the save still runs.
                            viewModel.profile?.data?.reward?.timeLimits?.removeAll(sentTimeLimits)
                            // For example, rows with limits 0, 15 and 30 give two converted
                            // entries. The next Send removes exactly these two before adding its
                            // own.
                            sentTimeLimits = adapter.list
                                .filter { it.rewardTimeLimit > 0 }
                                .map { viewModel.toTimeLimit(it) }
                            viewModel.profile?.data?.reward?.timeLimits?.addAll(sentTimeLimits)
                            observeRewardUpdates()
                        }
                    }
                    // For off time and bedtime, nothing is appended. Extensions are copied onto
                    // the profile's existing offTimes, and then the same save runs.
                    RewardViewType.OFFTIME, RewardViewType.BEDTIME -> {
                        with(this@ProfileRewardTimeLimitActivity) {
                            adapter.list.forEach { reward ->
                                // view types 6 and 7 are the off-time entries
                                when (reward.viewType) {
                                    6, 7 -> {
                                        viewModel.profile?.data?.offTimes?.forEach { offTime ->
                                            if (offTime.id == reward.id) {
                                                // Every offTime whose id matches is overwritten,
                                                // including with a null extensions value.
                                                offTime.extensions = reward.extensions
                                            }
                                        }
                                    }
                                }
                            }
                            observeRewardUpdates()
                        }
                    }
                }
            }
        }

        // Send starts disabled until the adapter reports an expansion or a rewarded item.
        setSendButtonEnabled(false)

        // With an unknown id, nothing is loaded, so the list stays empty and Send stays disabled.
        if (profileId != Constants.UNKNOWN_PROFILE_ID) {
            when (rewardViewType) {
                RewardViewType.TIMELIMIT -> {
                    // Categories load asynchronously, with progress shown for the life of the
                    // subscription. Results go to ProfileRewardsListConsumer, and an error is
                    // logged and closes the screen.
                    disposables.add(
                        viewModel.loadCategories(profileId)
                            .doOnSubscribe { setProgressVisible(true, null) }
                            .doFinally { setProgressVisible(false, null) }
                            .subscribe(
                                ProfileRewardsListConsumer(this),
                                {
                                    Timber.e(it)
                                    finish()
                                }
                            )
                    )
                    showRewardDescription(R.string.profile_reward_time_limit_profile_desc)
                }
                RewardViewType.OFFTIME -> {
                    // Unlike the time-limit case, these rows come back directly rather than
                    // through a subscription. A null result leaves the adapter untouched, and
                    // otherwise the adapter gets a mutable copy.
                    viewModel.getOffTimeRewards(
                        context = this,
                        profileId = profileId,
                        isEditing = false
                    )?.also {
                        adapter.updateData(viewModel.profile, null, it.toMutableList())
                    }
                    showRewardDescription(R.string.profile_reward_off_time_desc)
                }
                RewardViewType.BEDTIME -> {
                    viewModel.getBedTimeRewards(
                        context = this,
                        profileId = profileId,
                        isEditing = false
                    )?.also {
                        adapter.updateData(viewModel.profile, null, it.toMutableList())
                    }
                    showRewardDescription(R.string.profile_reward_late_bedtime_desc)
                }
            }
        }
    }

    /**
     * The profile name, or an empty string when the profile is not found, is passed to
     * String.format with the resource text as the format.
     */
    fun showRewardDescription(resourceId: Int) {
        val profile = viewModel.profileService.getProfile(profileId)
        binding.descriptionText.text = getString(resourceId).format(profile?.name ?: "")

        val context = binding.root.context
        // The avatar is drawn from the profile's name and image URL, sized by the time-limit
        // circle and headline dimensions.
        AvatarHelper.loadImage(
            context,
            requestManager,
            null,
            binding.profileImage,
            profile?.name,
            profile?.imageUrl,
            ColorResources.avatarBackgroundColor,
            ColorResources.highlightColor,
            badgeWidth = context.resources.getDimension(R.dimen.avatar_time_limit_circle_size),
            textSize = context.resources.getDimension(R.dimen.text_headline)
        )
    }

    /**
     * Saves the whole viewModel.profile, including whatever Send just changed. On success it
     * reports analytics and shows the confirmation, and on failure it logs the error and hands it
     * to findByRequest.
     */
    fun observeRewardUpdates() {
        disposables.add(
            viewModel.saveProfile()
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe(
                    {
                        // Every success event carries one TimeRewardType parameter naming the
                        // reward type.
                        val rewardAnalyticsValue = Bundle().apply {
                            when (rewardViewType) {
                                RewardViewType.TIMELIMIT -> putString("TimeRewardType", "TimeLimit")
                                RewardViewType.OFFTIME -> putString("TimeRewardType", "OffTime")
                                RewardViewType.BEDTIME -> putString("TimeRewardType", "BedTime")
                            }
                        }
                        // one success event per rewarded item
                        adapter.list.filter(rewardIsGivenPredicate).run {
                            // For example, if three items pass rewardIsGivenPredicate, this sends
                            // three Firebase events and three Apptentive events. The delegate is
                            // refreshed before each one.
                            forEachIndexed { _, _ ->
                                analytics.refreshDelegate()
                                val provider = analytics.delegate
                                if (provider != null) {
                                    val firebaseProvider = provider as FirebaseProvider
                                    if (firebaseProvider.settings.isAnalyticsEnabled()) {
                                        firebaseProvider.firebaseAnalytics.logEvent("TimeRewardSuccess", rewardAnalyticsValue)
                                        // When the device setting is on, each sent event and every
                                        // one of its parameters are also written to the debug log.
                                        if (DeviceSettings.isAnalyticsEventsLogging()) {
                                            Timber.d("FirebaseAnalyticsEvent %s sent", "TimeRewardSuccess")
                                            for (key in rewardAnalyticsValue.keySet()) {
                                                Timber.d(
                                                    "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                                    "TimeRewardSuccess",
                                                    key,
                                                    rewardAnalyticsValue.get(key)
                                                )
                                            }
                                        }
                                    }
                                }
                                // This Apptentive event is sent for each item even when Firebase
                                // analytics is disabled or has no delegate.
                                apptentiveRatingEngine.sendEvent(this@ProfileRewardTimeLimitActivity, "TimeRewardSuccess")
                            }
                        }

                        // The dialog is built on the injected dialog's own activity and is shown
                        // only if that activity is not finishing.
                        val confirmDialog = profileRewardTimeLimitConfirmDialog
                        val dialogBinding = DialogProfileRewardTimeLimitConfirmBinding.inflate(
                            confirmDialog.activity.layoutInflater
                        )
                        val dialog = DialogBuilder.create(confirmDialog.activity, dialogBinding.root, true, null)
                        if (!confirmDialog.activity.isFinishing && !dialog.isShowing) {
                            dialogBinding.profileRewardConfirmLabel.text = confirmDialog.activity.getString(
                                R.string.profile_reward_time_limit_confirm_txt,
                                confirmDialog.profileService.getProfile(profileId)?.name ?: ""
                            )
                            dialog.setTitle(" ")
                            dialog.show()
                            // closes the confirmation automatically after a delay
                            val handler = Handler(Looper.getMainLooper())
                            val dismissRunnable = DismissDialogRunnable(dialog)
                            // The dismiss listener gets the same handler and runnable that are
                            // posted below, and it is attached before posting.
                            dialog.setOnDismissListener(ConfirmDismissListener(confirmDialog, handler, dismissRunnable))
                            // The dialog closes automatically after
                            // ProfileRewardTimeLimitConfirmDialog.DISMISS_DELAY unless it was
                            // dismissed earlier.
                            handler.postDelayed(dismissRunnable, ProfileRewardTimeLimitConfirmDialog.DISMISS_DELAY)
                        }
                    },
                    {
                        Timber.e(it)
                        findByRequest(h.k0(it))
                    }
                )
        )
    }

    override fun onResume() {
        super.onResume()

        // Records a screen view named after the reward type on every resume, not just the first.
        when (rewardViewType) {
            RewardViewType.TIMELIMIT -> {
                analytics.trackScreen(this, "TimeLimitsRewardsPgView", null)
            }
            RewardViewType.OFFTIME -> {
                analytics.trackScreen(this, "OffTimeRewardsPgView", null)
            }
            RewardViewType.BEDTIME -> {
                analytics.trackScreen(this, "BedTimeRewardsPgView", null)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super.onDestroy means a load or save still in flight will not call
        // finish or show the dialog once the activity is gone.
        disposables.dispose()
    }
}
