/*
 * Handles taps on the profile slider cards, choosing the card by an index from 0 to 8. Most cards
 * log an analytics event, then open a profile activity through
 * SliderCardsViewContainer.startProfileActivity. Where profileService state matters, it chooses
 * between a setup screen and a summary screen. The usage and time-limits cards instead apply the
 * DialogConfigurer transform and set isResumed when drawn at half alpha. The owner must be a
 * SliderCardsViewContainer.
 */
package unnamed

import android.content.Intent
import android.view.View
import activitybase.BaseActivity
import app.family.profile.DialogConfigurer
import com.dallenia.safepath.family.core.activity.drive.DriveScoreActivity
import com.dallenia.safepath.family.core.activity.history.FamilyHistoryActivity
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.onboarding.OffTimeOnboardingActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsIntroActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity

class SliderCardClickHandler(@JvmField val index: Int, @JvmField val owner: Any) : ((View) -> Unit) {
	/**
	 * Cast on each read, so a wrong owner type throws ClassCastException at first use, not at
	 * construction.
	 */
	private val container: SliderCardsViewContainer
		get() = owner as SliderCardsViewContainer

	override fun invoke(it: View) {
		when (index) {
			0 -> SliderCardsViewContainer.startProfileActivity(container, DriveScoreActivity::class.java)
			1 -> {
				container.analytics.trackEvent("UsageProfileDetailsBtn")
				// Only an alpha of exactly 0.5f selects the dialog path; any other alpha, such as
				// 1f, opens the usage screen.
				if (container.binding.usageCard.alpha == 0.5f) {
					(container.activity as BaseActivity).transform(DialogConfigurer)
					container.isResumed = true
				} else {
					SliderCardsViewContainer.startProfileActivity(container, InternetUsageActivity::class.java)
				}
			}
			2 -> {
				container.analytics.trackEvent("FilterProfileDetailsBtn")
				SliderCardsViewContainer.startProfileActivity(container, ParentalControlCategoryListActivity::class.java)
			}
			3 -> {
				container.analytics.trackEvent("BedtimeProfileDetailsBtn")
				// Without a bed time the setup screen opens; otherwise the summary screen opens
				// with an explicit intent.
				val bedTimeExists = container.sliderCardsViewModel.profileService.hasBedTime(container.profileId)
				if (!bedTimeExists) {
					SliderCardsViewContainer.startProfileActivity(container, SetBedTimeActivity::class.java)
				} else {
					// A manual intent carries the init flag and the profile id widened to Long,
					// and it starts from the container's activity.
					val intent = Intent(container.activity, SetBedTimeSummaryActivity::class.java)
					intent.putExtra("EXTRA_BED_TIME_INIT_DATA", true)
					intent.putExtra("EXTRA_PROFILE_ID", container.profileId.toLong())
					container.activity.startActivity(intent)
				}
			}
			4 -> {
				container.analytics.trackEvent("TimeLimitProfileDetailsBtn")
				// Uses the same exact 0.5f alpha check as the usage card.
				if (container.binding.timeLimitsCard.alpha == 0.5f) {
					(container.activity as BaseActivity).transform(DialogConfigurer)
					container.isResumed = true
				} else {
					val profileData = container.sliderCardsViewModel.profileService.getProfile(container.profileId)
					// A missing profile, missing data or null timeLimits all lead to the intro
					// screen rather than the main list.
					if (profileData?.data?.timeLimits == null) {
						SliderCardsViewContainer.startProfileActivity(container, TimeLimitsIntroActivity::class.java)
					} else {
						SliderCardsViewContainer.startProfileActivity(container, TimeLimitsActivity::class.java)
					}
				}
			}
			5 -> {
				container.analytics.trackEvent("OffTimeProfileDetailsBtn")
				// With no off times yet, onboarding opens; otherwise the off-times list opens.
				val offTimeExists = container.sliderCardsViewModel.profileService.hasOffTimes(container.profileId)
				if (!offTimeExists) {
					SliderCardsViewContainer.startProfileActivity(container, OffTimeOnboardingActivity::class.java)
				} else {
					SliderCardsViewContainer.startProfileActivity(container, OffTimesActivity::class.java)
				}
			}
			6 -> {
				container.analytics.trackEvent("RewardsProfileDetailsBtn")
				SliderCardsViewContainer.startProfileActivity(container, EditProfileRewardTimeLimitActivity::class.java)
			}
			7 -> {
				container.analytics.trackEvent("ProfileDetailDevicesBtn")
				SliderCardsViewContainer.startProfileActivity(container, ProfileDevicesActivity::class.java)
			}
			8 -> {
				// This is the only card that logs no analytics event.
				SliderCardsViewContainer.startProfileActivity(container, FamilyHistoryActivity::class.java)
			}
			else -> throw NullPointerException()
		}
	}
}
