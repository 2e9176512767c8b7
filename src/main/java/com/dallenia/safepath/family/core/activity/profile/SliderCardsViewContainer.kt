package com.dallenia.safepath.family.core.activity.profile

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.userprops.AnalyticsTracker
import app.family.profile.BooleanPairCombiner
import app.family.profile.EventsErrorConsumer
import app.family.profile.EventsListConsumer
import app.family.profile.InviteTooltipClickListener
import app.family.profile.LocateNowClickListener
import app.family.profile.ProfileDeviceFacade
import app.family.profile.ProfileDeviceHistory
import app.family.profile.ScoreCardConsumer
import app.family.profile.ScoreCardHideConsumer
import app.family.profile.SliderClickListener
import app.family.profile.SliderErrorConsumer
import app.family.profile.TooltipLayoutListener
import app.resources.R
import app.ui.binding.ActivityProfileDetailsBinding
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import io.reactivex.Single
import java.time.LocalDate
import unnamed.SliderCardClickHandler
import unnamed.SliderCardsClickListener

/**
 * Runs the slider cards of a profile's details screen: the bottom sheet and its pill, the cards'
 * clicks (each opens its feature's screen for the profile), and their content: the devices of the
 * profile, the recent events, the drive score and ranking. It lives with the screen's lifecycle:
 * it loads on resume and drops its requests when the screen is destroyed.
 */
class SliderCardsViewContainer(
    @JvmField val activity: AppCompatActivity,
    val binding: ActivityProfileDetailsBinding,
    @JvmField val sliderCardsViewModel: ProfileDeviceHistory,
    @JvmField val profileLocationViewModel: ProfileDeviceFacade,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField var profileId: Long
) : DefaultLifecycleObserver {

    @JvmField
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /** The "add a device" tooltip over the devices card, while it is shown. */
    var tooltip: Balloon? = null

    /** False while a card's screen is being opened, so a second tap does not open it twice. */
    var isResumed = true

    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /** Wires the sheet, the pill and the cards' clicks. */
    fun setup() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        binding.pillImageView.setOnClickListener(SliderCardsClickListener(2, this))
        val cards = listOf(
            binding.scoreCard, binding.usageCard, binding.filterCard, binding.bedtimeCard,
            binding.timeLimitsCard, binding.offTimeCard, binding.rewardsCard, binding.devicesCard,
            binding.fifthSlider
        )
        cards.forEachIndexed { index, card ->
            card.headerButton.setOnClickListener(SliderClickListener(this, SliderCardClickHandler(index, this)))
        }
        binding.scoreCard.rankingSeeAllButton.setOnClickListener(SliderCardsClickListener(0, this))
        binding.fifthSlider.sliderCardHistoryAdapter = SliderCardHistoryAdapter().also {
            binding.fifthSlider.binding.historyList.layoutManager = LinearLayoutManager(activity)
            binding.fifthSlider.binding.historyList.adapter = it
        }
        binding.locateNowButton.setOnClickListener(LocateNowClickListener(this))
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        refresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismissTooltip()
        compositeDisposable.dispose()
    }

    /** Reloads the profile's devices, its recent events and its drive score. */
    fun refresh() {
        val viewModel = sliderCardsViewModel
        val scheduler = viewModel.schedulerProvider
        compositeDisposable.add(
            viewModel.loadDevices(profileId)
                .observeOn(scheduler.ui())
                .subscribe({ devices -> updateCards(devices) }, SliderErrorConsumer(this))
        )
        compositeDisposable.add(
            viewModel.loadHistory(profileId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(EventsListConsumer<List<HistoryItemEntry>>(this), EventsErrorConsumer<Throwable>(this))
        )
        compositeDisposable.add(
            Single.zip(
                listOf(viewModel.hasDriveData(profileId), Single.fromCallable { viewModel.isDriveFeatureAvilable() }),
                BooleanPairCombiner
            )
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(ScoreCardConsumer<Pair<Boolean, Boolean>>(this, LocalDate.now()), ScoreCardHideConsumer<Throwable>(this))
        )
    }

    /** Shows how many devices the profile has, and the add-device tooltip when it has none. */
    fun updateCards(devices: List<Device>) {
        binding.devicesCard.setDescription(devices.size.toString())
        binding.devicesCard.addOnLayoutChangeListener(TooltipLayoutListener(this, devices))
        binding.devicesCard.requestLayout()
    }

    /** "Today: N minutes", or hours and minutes from an hour on. */
    fun formatDuration(minutes: Int): String {
        val time = if (minutes < 60) {
            activity.getString(R.string.slider_minutes, minutes)
        } else {
            activity.getString(R.string.slider_hours, minutes / 60) + " " +
                activity.getString(R.string.slider_minutes, minutes % 60)
        }
        return activity.getString(R.string.slider_today, time)
    }

    fun dismissTooltip() {
        tooltip?.dismiss()
        tooltip = null
    }

    companion object {

        /** Opens a feature screen for the container's profile. */
        @JvmStatic
        fun startProfileActivity(container: SliderCardsViewContainer, activityClass: Class<*>) {
            val intent = Intent(container.activity, activityClass)
            intent.putExtra("EXTRA_PROFILE_ID", container.profileId)
            container.activity.startActivity(intent)
        }

        @JvmStatic
        fun openActivity(container: SliderCardsViewContainer, activityClass: Class<*>) {
            startProfileActivity(container, activityClass)
        }

        /** The tooltip that points a parent to the devices card to add a first device. */
        @JvmStatic
        fun createAddDeviceTooltip(container: SliderCardsViewContainer): Balloon {
            return Balloon.Builder(container.activity)
                .setText(container.activity.getString(R.string.slider_card_devices))
                .setArrowOrientation(ArrowOrientation.TOP)
                .setLifecycleOwner(container.activity)
                .setOnBalloonClickListener { view -> InviteTooltipClickListener(container).onClick(view) }
                .build()
        }
    }
}
