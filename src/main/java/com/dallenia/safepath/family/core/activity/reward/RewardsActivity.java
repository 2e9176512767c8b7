/*
 * Shows the rewards a parent can grant to one profile: extending a time limit, extending an off
 * time, or bedtime. updateRewardsView loads the profile through profileService and decides, for
 * each reward kind, whether its button is enabled or visible and whether a reward is active today.
 * It records these decisions in the boolean fields, then uses them to pick the description text
 * and to show or hide the edit-rewards button. The view is rebuilt in onCreate and again on every
 * onResume. The time-limit reward screen is opened with request code 16, and a result of 17 from
 * it finishes this activity.
 */
package com.dallenia.safepath.family.core.activity.reward;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.resources.DrawableResources;
import app.resources.StringResources;
import activitybase.ProfileBaseActivity;
import app.family.reward.listeners.BedtimeClickListener;
import app.family.reward.listeners.BlockablePredicate;
import app.family.reward.listeners.DatePredicate;
import app.family.reward.listeners.DayPredicate;
import app.family.reward.listeners.EditRewardsClickListener;
import app.family.reward.listeners.OfftimeClickListener;
import app.family.reward.listeners.ShortDurationPredicate;
import app.family.reward.listeners.TimeLimitClickListener;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.SettingsBinding2;
import app.family.devicetracking.OffTimes;
import app.family.devicetracking.ToolbarBuilder;
import app.shared.core.common.collection.util.CollectionUtils;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;
import com.dallenia.safepath.family.core.data.model.ProfileReward;
import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit;
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType;

import java.time.DayOfWeek;
import java.time.LocalDate;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class RewardsActivity extends ProfileBaseActivity {

    public static final int DEFAULT_VALUE = 0;
    @Inject
    public AnalyticsTracker analytics;

    public SettingsBinding2 binding;

    /**
     * Holds -1 when the intent carries no profile id, and updateRewardsView then leaves the view
     * untouched.
     */
    public Long profileId;

    /**
     * updateRewardsView chooses one of these values for today's time limits, and the switch on it
     * sets the time-limit button and timeLimitActive.
     */
    public enum EligibilityState {
        TIME_LIMITS_ELIGIBLE_FOR_SET_NOT_EDIT,
        TIME_LIMITS_ELIGIBLE_FOR_SET_AND_EDIT,
        TIME_LIMIT_NOT_SET,
        TIME_LIMIT_IS_NOT_ELIGIBLE,
        ALL_TIME_LIMITS_REWARDED
    }

    /**
     * These flags start true and are only ever set to false in updateRewardsView, so a false value
     * stays false through later refreshes in onResume.
     */
    public boolean hasBedtimeRewards = true;
    public boolean hasTimeLimitRewards = true;
    public boolean hasOffTimeRewards = true;
    /**
     * Each refresh with profile data assigns all three of these flags on every branch.
     */
    public boolean bedtimeActive = false;
    public boolean timeLimitActive = false;
    public boolean offTimeActive = false;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbar = ToolbarBuilder.with(this);
        toolbar.homeAsUpEnabled = true;
        toolbar.apply();
    }

    /**
     * An enabled button gets full opacity and a trailing chevron after its icon. A disabled one
     * becomes non-clickable, is drawn at 20% opacity and keeps only its leading icon.
     */
    public final void setButtonState(Button button, boolean enabled, Drawable icon) {
        button.setClickable(enabled);
        if (enabled) {
            button.setClickable(true);
            button.setAlpha(1f);
            button.setCompoundDrawablesWithIntrinsicBounds(
                icon, null,
                button.getContext().getDrawable(
                    DrawableResources.ic_baseline_chevron_right
                ),
                null
            );
        } else {
            button.setAlpha(0.2f);
            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Returns an empty list when the profile has no reward; otherwise it returns the reward's time
     * limits that DatePredicate accepts for the date.
     */
    public final List<ProfileRewardTimeLimit> getRewardTimeLimitsForDate(
        ProfileData profileData, LocalDate date
    ) {
        ProfileReward reward = profileData.getReward();

        if (reward == null) {
            return Collections.emptyList();
        }

        return (List<ProfileRewardTimeLimit>) reward.getTimeLimits().stream().filter(new DatePredicate(date)).collect(Collectors.toList());
    }

    /**
     * Returns an empty list when time limits are disabled or absent; otherwise it returns the
     * limits that pass both DayPredicate for the weekday and ShortDurationPredicate.
     */
    public final List<ProfileTimeLimit> getTimeLimitsForDay(ProfileData profileData, DayOfWeek day) {
        if (!(profileData.isTimeLimitsEnabled() && profileData.getTimeLimits() != null)) {
            return Collections.emptyList();
        }

        return (List<ProfileTimeLimit>) profileData.getTimeLimits().stream()
            .filter(new DayPredicate(day))
            .filter(ShortDurationPredicate.INSTANCE)
            .collect(Collectors.toList());
    }

    /**
     * Request code 16 is the one onActivityResult checks for, and profileId is unboxed here, so it
     * must be non-null.
     */
    public void openRewardTimeLimit(RewardViewType rewardType) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_PROFILE_ID", profileId);
        extras.putSerializable("EXTRA_REWARD_TYPE", rewardType);
        startActivityForResultById(StringResources.ProfileRewardTimeLimitActivity, extras, 16);
    }

    public final void updateRewardsView() {
        // profileId is unboxed, so this is a numeric comparison against the -1 default from
        // onCreate.
        if (profileId != -1) {

            Profile profile = profileService.getProfile(profileId);
            ProfileData profileData = profile.getData();
            // The title is set before the data check, so the profile name appears even when the
            // profile has no data.
            binding.userNameText.setText(getString(StringResources.rewards_title_text_view, profile.getName()));

            if (profile.getData() != null) {
                // The time-limit checks use this single date, while the off-time and bedtime
                // checks below call LocalDate.now() again.
                LocalDate today = LocalDate.now();

                EligibilityState timeLimitEligibility;

                // Determine eligibility state for the time limits
                List<ProfileTimeLimit> timeLimitsForToday = getTimeLimitsForDay(
                    profileData,
                    today.getDayOfWeek()
                );
                // No time limit applies today, so there is nothing to extend.
                if (CollectionUtils.isEmpty(timeLimitsForToday)) {
                    timeLimitEligibility = EligibilityState.TIME_LIMIT_NOT_SET;
                } else {
                    // Collects the blockables that already have a reward time limit for today, for
                    // BlockablePredicate to test against.
                    Set timeLimitsRewardedForToday = new HashSet<>();

                    List<ProfileRewardTimeLimit> timeLimitRewardsForToday = getRewardTimeLimitsForDate(
                        profileData,
                        today
                    );
                    if (!CollectionUtils.isEmpty(timeLimitRewardsForToday)) {
                        timeLimitsRewardedForToday.addAll(
                            timeLimitRewardsForToday
                                .stream()
                                .map(ProfileRewardTimeLimit::getBlockable)
                                .collect(Collectors.toSet())
                        );
                    }

                    // Recomputes the same list as timeLimitsForToday and asks whether any of
                    // today's limits passes BlockablePredicate with the rewarded set.
                    boolean eligible = getTimeLimitsForDay(profileData, today.getDayOfWeek())
                        .stream()
                        .anyMatch(new BlockablePredicate(timeLimitsRewardedForToday));

                    if (eligible) {
                        // When today has no reward yet, the state is SET_NOT_EDIT; when at least
                        // one exists, it is SET_AND_EDIT, and that state later marks the
                        // time-limit reward as active.
                        if (CollectionUtils.isEmpty(getRewardTimeLimitsForDate(profileData, today))) {
                            timeLimitEligibility = EligibilityState.TIME_LIMITS_ELIGIBLE_FOR_SET_NOT_EDIT;
                        } else {
                            timeLimitEligibility = EligibilityState.TIME_LIMITS_ELIGIBLE_FOR_SET_AND_EDIT;
                        }
                    } else {
                        if (CollectionUtils.isEmpty(timeLimitsForToday)) {
                            timeLimitEligibility = EligibilityState.TIME_LIMIT_IS_NOT_ELIGIBLE;
                        } else {
                            timeLimitEligibility = EligibilityState.ALL_TIME_LIMITS_REWARDED;
                        }
                    }
                }

                Context ctx = binding.rootLayout.getContext();
                switch (timeLimitEligibility) {
                    case TIME_LIMITS_ELIGIBLE_FOR_SET_NOT_EDIT:
                        setButtonState(binding.deleteAccountButton, true,
                                                  ctx.getDrawable(DrawableResources.ic_detail_time_limits));
                        binding.deleteAccountButton.setText(StringResources.rewards_extend_time_limit_button_text);
                        binding.deleteAccountButton.setVisibility(View.VISIBLE);
                        timeLimitActive = false;
                        break;
                    case TIME_LIMITS_ELIGIBLE_FOR_SET_AND_EDIT:
                        setButtonState(binding.deleteAccountButton, true,
                                                  ctx.getDrawable(DrawableResources.ic_detail_time_limits));
                        binding.deleteAccountButton.setText(StringResources.rewards_extend_time_limit_button_text);
                        binding.deleteAccountButton.setVisibility(View.VISIBLE);
                        timeLimitActive = true;
                        break;
                    // All of today's limits are rewarded, so the button is hidden without changing
                    // its enabled state and a reward counts as active.
                    case ALL_TIME_LIMITS_REWARDED:
                        binding.deleteAccountButton.setVisibility(View.GONE);
                        timeLimitActive = true;
                        break;
                    // This covers TIME_LIMIT_NOT_SET and TIME_LIMIT_IS_NOT_ELIGIBLE;
                    // timeLimitActive is cleared here.
                    default:
                        setButtonState(binding.deleteAccountButton, false,
                                                  ctx.getDrawable(DrawableResources.ic_detail_time_limits));
                        hasTimeLimitRewards = false;
                        timeLimitActive = false;
                        break;
                }

                // An off-time button is offered only when OffTimes reports at least one active off
                // time for the profile.
                if (!OffTimes.getActiveOffTimes(profileData.getOffTimes()).isEmpty()) {
                    setButtonState(
                            binding.editButton,
                            true,
                            ctx.getDrawable(DrawableResources.ic_detail_off_time)
                    );
                    // There is one entry per active off time: true when its first extension falls
                    // on today's date. The full date is compared, not only the weekday.
                    List<Boolean> activeOffTimeExtensionsHasExtensionDateToday =
                            OffTimes.getActiveOffTimes(profileData.getOffTimes()).stream().map(offTime -> offTime.getExtensions() != null && !offTime.getExtensions().isEmpty() && LocalDate.from(offTime.getExtensions().get(0).getDate()).equals(LocalDate.now())).collect(Collectors.toList());
                    // Hide the button once every active off time already has an extension for today
                    if (activeOffTimeExtensionsHasExtensionDateToday.stream().allMatch(r -> r)) {
                        binding.editButton.setVisibility(View.GONE);
                    } else {
                        binding.editButton.setVisibility(View.VISIBLE);
                    }
                    // An off-time reward counts as active when any active off time has its first
                    // extension dated today.
                    offTimeActive = OffTimes.getActiveOffTimes(profileData.getOffTimes()).stream().anyMatch(offTime -> offTime.getExtensions() != null && !offTime.getExtensions().isEmpty() && LocalDate.from(offTime.getExtensions().get(0).getDate()).equals(LocalDate.now()));
                } else {
                    // With no active off time, the button is disabled and the off-time kind is
                    // marked as having no rewards.
                    setButtonState(
                            binding.editButton,
                            false,
                            ctx.getDrawable(DrawableResources.ic_detail_off_time)
                    );
                    hasOffTimeRewards = false;
                    offTimeActive = false;
                }

                Context cty = binding.rootLayout.getContext();

                LocalDate bedtimeDate = LocalDate.now();
                // Today's bedtime entries are the enabled weekday or weekend bedtime off times
                // whose days include today's weekday; when there are no off times, the list is
                // empty.
                List<ProfileOffTime> bedtimeDaysToday =
                        profileData.getOffTimes() == null
                                ? Collections.<ProfileOffTime>emptyList()
                                : profileData.getOffTimes()
                                .stream()
                                .filter(profileOffTime -> (profileOffTime.getType() == ProfileOffTimeType.BedTimeWeekday ||
                                        profileOffTime.getType() == ProfileOffTimeType.BedTimeWeekend) &&
                                        profileOffTime.isEnabled() &&
                                        profileOffTime.getDays().contains(bedtimeDate.getDayOfWeek()))
                                .collect(Collectors.toList());

                if (!bedtimeDaysToday.isEmpty()) {
                    setButtonState(
                        binding.logoutButton,
                        true,
                        cty.getDrawable(
                            DrawableResources.ic_detail_bedtime
                        )
                    );
                    // When OffTimes reports a bedtime for today, the button is hidden and the
                    // bedtime reward counts as active.
                    if (OffTimes.hasBedTimeToday(profileData.getOffTimes())) {
                        binding.logoutButton.setVisibility(View.GONE);
                        bedtimeActive = true;
                    } else {
                        binding.logoutButton.setVisibility(View.VISIBLE);
                        bedtimeActive = false;
                    }
                } else {
                    setButtonState(
                        binding.logoutButton,
                        false,
                        cty.getDrawable(
                            DrawableResources.ic_detail_bedtime
                        )
                    );
                    hasBedtimeRewards = false;
                    bedtimeActive = false;
                }

                if (!(hasBedtimeRewards || hasTimeLimitRewards || hasOffTimeRewards)) {
                    binding.userEmailText.setText(getString(StringResources.rewards_description_text_view_empty, profile.getName()));
                }

                // The edit-rewards button is shown only while at least one reward kind is active
                // today.
                if (!(bedtimeActive || timeLimitActive || offTimeActive)) {
                    binding.showButton.setVisibility(View.GONE);
                } else {
                    binding.showButton.setVisibility(View.VISIBLE);
                }

                // The empty description is used only when all three reward kinds were found
                // unavailable.
                if (!(hasBedtimeRewards || hasTimeLimitRewards || hasOffTimeRewards)) {
                    binding.userEmailText.setText(getString(StringResources.rewards_description_text_view_empty, profile.getName()));
                } else {
                    binding.userEmailText.setText(getString(StringResources.rewards_description_text_view, profile.getName()));
                }
            }
        }
    }


    @Override
    public void onActivityResult(
        final int requestCode,
        final int resultCode,
        final Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result of 17 from the time-limit reward screen closes this activity; any other
        // result leaves it open, and onResume refreshes the view.
        if (requestCode == 16) {
            if (resultCode == 17) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so analytics is set before onResume uses it.
        getActivityComponent().injectRewards(this);
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra yields -1, which updateRewardsView treats as nothing to show.
        profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", -1L);

        // The listeners pair each button with a reward kind: the logout button with bedtime, the
        // delete-account button with time limit, the edit button with off time, and the show
        // button with editing rewards.
        binding.logoutButton.setOnClickListener(new BedtimeClickListener(this));
        binding.deleteAccountButton.setOnClickListener(new TimeLimitClickListener(this));
        binding.editButton.setOnClickListener(new OfftimeClickListener(this));
        binding.showButton.setOnClickListener(new EditRewardsClickListener(this));

        // onResume runs after this and calls updateRewardsView again, so the first display builds
        // the view twice.
        updateRewardsView();
    }

    /**
     * Binds activity_rewards by position: the buttons are off time, edit rewards, time limit and
     * bed time (SettingsBinding2's first to fourth), the texts the summary and the description.
     */
    private static SettingsBinding2 inflateBinding(android.view.LayoutInflater inflater) {
        // The layout is inflated without a parent and cast to ConstraintLayout below, so the
        // layout's root view must be a ConstraintLayout.
        View root = inflater.inflate(com.dallenia.safepath.family.core.R.layout.activity_rewards, null, false);
        androidx.appcompat.widget.Toolbar toolbar = root.findViewById(com.dallenia.safepath.family.core.R.id.toolbar);
        return new SettingsBinding2((androidx.constraintlayout.widget.ConstraintLayout) root,
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_image),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_off_time_button),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_edit_button),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_time_limit_button),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_bedtime_button),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_content),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_summary_text),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_divider_image),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_title_text),
                root.findViewById(com.dallenia.safepath.family.core.R.id.rewards_scroll_view),
                new app.ui.binding.ToolbarBinding(toolbar, toolbar));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume records a screen view, including the return from the time-limit reward
        // screen.
        analytics.trackScreen(this, "RewardsPgView", null);

        updateRewardsView();
    }
}
