/*
 * Handles the HTTP status of one REM upload on the main thread. On 200 it deletes the backup for
 * the key; for dat_token it also clears the failure flag and resends each queued DAT report
 * through sendRemReport. On 401 for dat_token it stores the next allowed send time, sets the
 * failure flag, deletes the backup and queues the report that failed. Any other status changes
 * nothing.
 */
package app.rem.transaction;

import android.content.Context;

import auth.feature.AppConfig;
import app.timesync.NetworkTimeClient;
import b.v.u.state.StateHolder;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class RemReportResponseConsumer implements io.reactivex.functions.Consumer {
    public final SessionPrefs prefs;
    public final String reportKey;
    public final Context context;
    public final String authHeader;
    public final String remJson;

    @Override
    public final void accept(Object o) throws ASDKException {
        SessionPrefs prefs = this.prefs;
        String reportKey = this.reportKey;
        Context context = this.context;
        String authHeader = this.authHeader;
        String remJson = this.remJson;
        StateHolder result = (StateHolder) o;
        if (result.value == 200) {
            prefs.remove("com.valsaro.remmodule_BACKUP_REM_REPORT" + reportKey);
            if (reportKey.equals("dat_token")) {
                prefs.putBoolean("is_dat_rem_failed", false);
                SessionPrefs storedPrefs = new SessionPrefs(context);
                String failedReports = storedPrefs.getString("failed_dat_rem");
                if (failedReports != null && !failedReports.isEmpty()) {
                    // Resend every DAT report that was held back after an earlier failure.
                    ArrayList<String> failedReportList = new ArrayList<>(Arrays.asList(failedReports.split("~")));
                    // The queue is deleted before resending. Because the flag was just cleared,
                    // each sendRemReport posts its report at once instead of queueing it again.
                    storedPrefs.remove("failed_dat_rem");
                    for (String report : failedReportList) {
                        RemReportManager.sendRemReport(context, report, authHeader, reportKey);
                    }
                }
            }
        }

        if (result.value == 401 && reportKey.equals("dat_token")) {
            long now = NetworkTimeClient.getInstance(context).getCachedTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // Field 5 is Calendar.DATE, so the next DAT send time is four days after the cached
            // network time; for example a time on the 1st gives the 5th at the same hour.
            calendar.add(5, 4);
            long nextTime = calendar.getTimeInMillis();
            prefs.prefsEditor.putLong(AppConfig.INSTANCE.environment + "NEXT_DAT_REM_TIME", nextTime);
            prefs.prefsEditor.commit();
            prefs.putBoolean("is_dat_rem_failed", true);
            prefs.remove("com.valsaro.remmodule_BACKUP_REM_REPORT" + reportKey);
            RemReportManager.addFailedDatRem(context, remJson);
        }

    }

    /**
     * Holds the values of one sendRemReport call, so the status handler acts on that report and
     * its key.
     */
    public RemReportResponseConsumer(SessionPrefs prefs, String reportKey, Context context, String authHeader, String remJson) {
        this.prefs = prefs;
        this.reportKey = reportKey;
        this.context = context;
        this.authHeader = authHeader;
        this.remJson = remJson;
    }
}
