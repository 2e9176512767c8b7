/*
 * Save button handler for the time limits screen. It rebuilds the profile's time limits from the
 * presenter. It then finds reward grants dated today that the new settings would void. If there
 * are any, it asks for confirmation through a dialog instead of saving. Otherwise it may show a
 * reward-only reminder, unless the user opted out, and otherwise saves. Last, whenever the toggle
 * is on, it logs a TimeLimitSuccess event with a DayType parameter, whether or not the save
 * happened or a dialog is still open.
 */
package app.timelimit;

import android.os.Bundle;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileReward;
import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit;
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

import java.time.DayOfWeek;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SaveTimeLimitsClickListener implements View.OnClickListener {
    public final TimeLimitsActivity activity;

    public SaveTimeLimitsClickListener(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        TimeLimitsActivity activity = this.activity;
        {
            TimeLimitsPresenter presenter = activity.presenter;
            long profileId = activity.profileId;
            boolean enabled = activity.switchBinding.toggle.isChecked();
            // The profile returned here is edited in place and later goes to saveProfile or to a
            // dialog callback.
            Profile updatedProfile = presenter.getProfileService().findProfile(profileId);
            if (updatedProfile != null) {
                ProfileData data = updatedProfile.getData();
                if (data != null) {
                    data.setTimeLimitsEnabled(enabled);
                }
                // Entries from the false call come before those from the true call.
                ArrayList<ProfileTimeLimit> timeLimits = new ArrayList<>();
                presenter.appendTimeLimits(timeLimits, data, false);
                presenter.appendTimeLimits(timeLimits, data, true);
                data.setTimeLimits(timeLimits);
            } else {
                // With no profile, the reward scan is skipped, the set stays empty and the branch
                // below gets null.
                updatedProfile = null;
            }

            // When the toggle is off, every reward entry dated today counts as cancelled.
            boolean switchChecked = activity.switchBinding.toggle.isChecked();
            // Categories whose reward time granted for today would be cancelled by this change
            Set canceledCategoryIds = SetsKt.emptySet();
            if (updatedProfile != null) {
                // Today's date is taken in the device's default time zone; only its day of week
                // and the exact date are used.
                LocalDate todayDate = LocalDate.now();
                ProfileData profileData = updatedProfile.getData();
                Iterable<ProfileTimeLimit> profileTimeLimits = profileData.getTimeLimits();
                ArrayList<ProfileTimeLimit> todayTimeLimits = new ArrayList<>();
                // Keeps the limits that apply today; on a Saturday, for example, a limit for
                // [SATURDAY, SUNDAY] is kept and one for MONDAY to FRIDAY is not.
                for (ProfileTimeLimit limit : profileTimeLimits) {
                    List<DayOfWeek> days = limit.getDays();
                    if (days.contains(todayDate.getDayOfWeek())) {
                        todayTimeLimits.add(limit);
                    }
                }
                ArrayList todayBlockables = new ArrayList<>(todayTimeLimits.size());
                for (ProfileTimeLimit limit : todayTimeLimits) {
                    todayBlockables.add(limit.getBlockable());
                }
                // Turning the list into a set merges limits that share a blockable.
                Set todayBlockableSet = CollectionsKt.toSet(todayBlockables);
                ProfileData rewardData = updatedProfile.getData();
                ProfileReward profileReward = rewardData.getReward();
                if (profileReward != null) {
                    Collection rewardTimeLimits = profileReward.getTimeLimits();
                    // An empty reward list leaves the set empty, so no cancel dialog is shown.
                    if (!rewardTimeLimits.isEmpty()) {
                        List<ProfileRewardTimeLimit> rewardLimits = profileReward.getTimeLimits();
                        ArrayList<ProfileRewardTimeLimit> canceledLimits = new ArrayList<>();
                        Iterator<ProfileRewardTimeLimit> iterator = rewardLimits.iterator();
                        while (iterator.hasNext()) {
                            ProfileRewardTimeLimit limit = iterator.next();
                            String blockable = limit.component1();
                            // Objects.equals treats a null date as not today. Example: a reward
                            // dated today for a blockable missing from today's limits, with the
                            // toggle on, is cancelled; the same reward with the toggle off is
                            // cancelled too; a reward dated yesterday is always kept.
                            if (Objects.equals(limit.component4(), todayDate)
                                    && (!switchChecked || !todayBlockableSet.contains(blockable))) {
                                canceledLimits.add(limit);
                            }
                        }
                        ArrayList canceledBlockables = new ArrayList<>(canceledLimits.size());
                        for (ProfileRewardTimeLimit limit : canceledLimits) {
                            canceledBlockables.add(limit.getBlockable());
                        }
                        // The set is deduplicated, and its size drives the plural wording in
                        // CancelRewardsDialogFunction.
                        canceledCategoryIds = CollectionsKt.toSet(canceledBlockables);
                    }
                }
            }

            if (canceledCategoryIds.isEmpty()) {
                TimeLimitsPresenter rewardPresenter = activity.presenter;
                // These checks read the presenter's weekday and weekend lists, not the rebuilt
                // profile. The all-blocked case is tested before the any-blocked one, so it wins
                // when both hold.
                boolean rewardOnly = rewardPresenter.hasAllCategoriesBlocked(rewardPresenter.getWeekdayTimeLimits())
                        || rewardPresenter.hasAllCategoriesBlocked(rewardPresenter.getWeekendTimeLimits());
                if (rewardOnly && !activity.presenter.getSharedPreferences().getBoolean("PREFS_REWARD_ONLY_DONT_REMIND_AGAIN_KEY", false)) {
                    activity.showTimeLimitMessageDialog(false, updatedProfile);
                } else {
                    TimeLimitsPresenter limitPresenter = activity.presenter;
                    boolean rewardNeeded = limitPresenter.hasCategoryBlocked(limitPresenter.getWeekdayTimeLimits())
                            || limitPresenter.hasCategoryBlocked(limitPresenter.getWeekendTimeLimits());
                    // The preference set by DontRemindSaveFunction turns off both reminders.
                    if (rewardNeeded && !activity.presenter.getSharedPreferences().getBoolean("PREFS_REWARD_ONLY_DONT_REMIND_AGAIN_KEY", false)) {
                        activity.showTimeLimitMessageDialog(true, updatedProfile);
                    } else {
                        activity.saveProfile(updatedProfile);
                    }
                }
            } else {
                // On this path nothing is saved unless the user picks Yes, and the reward-only
                // reminder is skipped.
                activity.showDialog(new CancelRewardsDialogFunction(activity, canceledCategoryIds, updatedProfile));
            }

            boolean timeLimitsEnabled = activity.switchBinding.toggle.isChecked();
            Bundle data = new Bundle();
            boolean weekendBlocked = activity.hasAnyTimeLimit((List) activity.presenter.getWeekendTimeLimits());
            boolean weekdayBlocked = activity.hasAnyTimeLimit((List) activity.presenter.getWeekdayTimeLimits());
            // Analytics run only when the toggle is on. Example: weekend limits only gives
            // "Weekend"; none on either side gives "Neither".
            if (timeLimitsEnabled) {
                if (weekendBlocked && weekdayBlocked) {
                    data.putString("DayType", "Both");
                } else if (weekendBlocked) {
                    data.putString("DayType", "Weekend");
                } else if (weekdayBlocked) {
                    data.putString("DayType", "Weekday");
                } else {
                    data.putString("DayType", "Neither");
                }

                AnalyticsTracker analytics = activity.analyticsTracker;
                // The delegate is refreshed before it is read. A null delegate or disabled
                // analytics skips the event, and a delegate that is not a FirebaseEventLogger
                // throws ClassCastException.
                analytics.refreshDelegate();
                AnalyticsTracker.Delegate delegate = analytics.delegate;
                if (delegate != null) {
                    FirebaseEventLogger logger = (FirebaseEventLogger) delegate;
                    if (logger.settings.isAnalyticsEnabled()) {
                        logger.analytics.a.d(null, "TimeLimitSuccess", data, false, true, null);
                        // When events logging is on, the event name and each Bundle key and value
                        // are passed to Timber.d.
                        if (DeviceSettings.isAnalyticsEventsLogging()) {
                            Object[] eventArgs = new Object[]{"TimeLimitSuccess"};
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", eventArgs);
                            Iterator keys = data.keySet().iterator();

                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                Object[] parameterArgs = new Object[]{"TimeLimitSuccess", key, data.get(key)};
                                timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", parameterArgs);
                            }
                        }
                    }
                }

                // Sent whenever the toggle is on, whatever the analytics setting or delegate.
                activity.apptentiveHelper.sendEvent(activity, "TimeLimitSuccess");
            }

        }
    }
}
