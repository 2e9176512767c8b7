/*
 * Deletes log files in each log level's directory under an optional subdirectory. Files marked
 * uploaded, files with invalid names and files whose timestamp name is past the retention window
 * go first. Then the oldest remaining files are removed until both a size budget and a count limit
 * hold, with limits taken from the SDK log config and each level's maxFileCount. A cancellation
 * returns FAILURE partway through, and files already deleted stay gone.
 */
package app.upload;

import app.core2.SdkUtils;
import app.drive.event.upload.SdkPreferences;
import android.content.Context;

import app.auth.sim.SdkUtil;
import app.core2.DriverFolders;
import app.core2.LogLevel;
import app.core2.Logger2;
import app.helpers.Helpers;
import n2.a.e1;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Job to clean up log files.
 */

public class LogFileCleanupTask {

    public Context context;
    public final String subDirectory;

    public LogFileCleanupTask(Context context, String subDirectory) {
        this.context = context;
        this.subDirectory = subDirectory;
    }

    /**
     * Returns SUCCESS only after every level has been processed; levels whose directory does not
     * exist are skipped.
     */
    public GallevoWorker.JobOutcome cleanUpLogs(String subDirectory, e1 deferred) {
        GallevoWorker.JobOutcome result = GallevoWorker.JobOutcome.FAILURE;
        SdkPreferences.getInstance(context);
        SdkLogConfig config = SdkUtils.getLogConfig(SdkPreferences.sInstance.getSdkConfig());
        long retentionMillis = TimeUnit.DAYS.toMillis(config.maxRetentionDays);

        for (LogLevel level : LogLevel.values()) {
            File level_dir = DriverFolders.getLevelDirectory(context, subDirectory, level);
            if (!level_dir.exists()) {
                continue;
            }

            long nowMs = Clock.now();
            File[] list = level_dir.listFiles();
            ArrayList<File> remaining_files = new ArrayList<File>();
            long remaining_size = 0;
            for (File file : list) {
                if (deferred.isCancelled()) {
                    return result;
                }

                String name = file.getName();
                // current.txt is never deleted and never counts toward the size or count limits.
                if (name.equals("current.txt")) {
                    continue;
                }
                if (name.startsWith("uploaded_")) {
                    deleteFile(file);
                    continue;
                }

                if (!name.endsWith(".txt")) {
                    deleteInvalidFile(file);
                    continue;
                }

                // The part before .txt is read as the file's timestamp: with 7 days retention, a
                // file named for eight days ago is deleted and one for six days ago is kept.
                String[] parts = name.split(".txt");
                if (parts.length <= 0) {
                    deleteInvalidFile(file);
                    continue;
                }

                try {
                    long timestamp = Long.parseLong(parts[0]);
                    if (timestamp >= nowMs - retentionMillis) {
                        remaining_files.add(file);
                        remaining_size += file.length();
                    } else {
                        deleteFile(file);
                    }
                } catch (NumberFormatException ignored) {
                    deleteInvalidFile(file);
                }
            }

            int i_tail = remaining_files.size();
            // Reverse path order puts the largest names first; for numeric names of equal length
            // that is newest first, so removals from the tail drop the oldest.
            Collections.sort(remaining_files, Collections.reverseOrder());
            while (i_tail > 0) {
                SdkPreferences.getInstance(context);
                // size budget derived from the allowed file count
                long max_size = Math.min(
                        SdkUtils.getLogConfig(SdkPreferences.sInstance.getSdkConfig()).maxRetentionFiles,
                        level.maxFileCount) * 256000L / 50L;
                if (remaining_size <= max_size) {
                    break;
                }
                if (deferred.isCancelled()) {
                    return result;
                }

                // The size drops before the delete, so a file that fails to delete still counts as
                // removed.
                remaining_size -= remaining_files.get(i_tail - 1).length();
                deleteFile(remaining_files.get(i_tail - 1));
                remaining_files.remove(i_tail - 1);
                i_tail -= 1;
            }

            SdkPreferences.getInstance(context);
            int max_count = Math.min(
                    SdkUtils.getLogConfig(SdkPreferences.sInstance.getSdkConfig()).maxRetentionFiles,
                    level.maxFileCount);
            // At most max_count files are kept: eight remaining with a limit of five deletes the
            // three oldest.
            while (i_tail - 1 >= max_count) {
                if (deferred.isCancelled()) {
                    return result;
                }

                deleteFile(remaining_files.get(i_tail - 1));
                remaining_files.remove(i_tail - 1);
                i_tail -= 1;
            }
        }

        return GallevoWorker.JobOutcome.SUCCESS;
    }

    /**
     * A failed delete is only logged, and callers carry on as if it succeeded.
     */
    public final void deleteFile(File file) {
        if (!file.delete()) {
            Logger2.warn("LogFileCleanUpTask", "deleteFile", Helpers.newBuilder("Unable to delete file:")
                    .append(file.getName()).toString());
        }
    }

    public final void deleteInvalidFile(File file) {
        Logger2.warn("LogFileCleanUpTask", "deleteInvalidFile",
                Helpers.newBuilder("Invalid file name: ").append(file.getName()).toString());
        deleteFile(file);
    }
}
