/*
 * Saves the form when its button is clicked. It takes the existing alarm in edit mode or makes a
 * new one, copies the title, time and recurrence into it and puts it into the form's alarm map. It
 * then logs an analytics event and calls saveAlarm.
 */
package app.alarm.edit;

import android.os.Bundle;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devicetracking.ScheduleLabels;
import app.helpers.Helpers;
import app.device.settings.DeviceSettings;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.Alarm;

import java.util.Iterator;

public final class SaveAlarmClickListener implements View.OnClickListener {
    public final AlarmAddEditFragment fragment;

    public SaveAlarmClickListener(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public final void onClick(View view) {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        Alarm alarm;
        if (alarmAddEditFragment.editMode) {
            // If the edited id has left the map since the form opened, alarm is null and the click
            // does nothing.
            alarm = alarmAddEditFragment.alarms.get(alarmAddEditFragment.alarmId);
        } else {
            alarm = new Alarm();
            // A new alarm gets a random id and starts enabled. An edited alarm keeps its id and
            // enabled state.
            alarm.setId(WearHelper.randomUuid());
            alarm.setEnabled(Boolean.TRUE);
        }
        if (alarm != null) {
            // The title is trimmed, so "  Wake  " is saved as "Wake".
            alarm.setTitle(alarmAddEditFragment.binding.alarmTitleEditText.getText().toString().trim());
            alarm.setTime(alarmAddEditFragment.alarmTime);
            alarm.setRecurrence(alarmAddEditFragment.buildRecurrence());
            // Putting with the same id replaces the edited entry instead of adding a second one.
            alarmAddEditFragment.alarms.put(alarm.getId(), alarm);
            Bundle bundle = new Bundle();
            bundle.putString("Alarm", ScheduleLabels.describeDays(alarmAddEditFragment.buildRecurrence()));
            bundle.putString("Time", ScheduleLabels.describeTimeOfDay(alarmAddEditFragment.alarmTime));
            AnalyticsTracker analyticsTracker = alarmAddEditFragment.analyticsTracker;
            // ensureInitialized must come before delegate is read. With no delegate the event is
            // skipped, but the save still happens.
            analyticsTracker.ensureInitialized();
            AnalyticsTracker.Delegate delegate = analyticsTracker.delegate;
            if (delegate != null) {
                // The delegate must be a FirebaseEventLogger, or the cast throws before saveAlarm
                // is reached.
                FirebaseEventLogger firebaseEventLogger = (FirebaseEventLogger) delegate;
                if (firebaseEventLogger.settings.isAnalyticsEnabled()) {
                    firebaseEventLogger.firebaseAnalytics.a.d(null, "AlarmAddedSuccess", bundle, false, true, null);
                    // With debug event logging on, each key the helper yields is logged with its
                    // bundle value as one parameter line.
                    if (DeviceSettings.isAnalyticsEventsLogging()) {
                        Object[] args = {"AlarmAddedSuccess"};
                        Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", args, bundle);
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            Object[] parameterArgs = {"AlarmAddedSuccess", key, bundle.get(key)};
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", parameterArgs);
                        }
                    }
                }
            }
            // Runs whether or not the analytics event was sent.
            alarmAddEditFragment.saveAlarm();
        }
    }
}
