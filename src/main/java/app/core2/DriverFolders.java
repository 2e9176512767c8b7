package app.core2;

import android.content.Context;

import app.drive.event.upload.SdkPreferences;
import app.trip.records.LogHeader;
import app.trip.records.SdkLogEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Where the drive SDK keeps a driver's files: {files}/com.gallevo.sdk/{driverId}, its logs under
 * logs/{level}; a null driver id means the shared folders directly under com.gallevo.sdk. flush()
 * moves a level's pending log entries into a new file of that level's folder.
 */
public class DriverFolders {

    public static File getDriverFolder(Context context, String driverId) {
        File sdkDirectory = SdkUtils.getSdkDirectory(context);
        return driverId == null ? sdkDirectory : new File(sdkDirectory, driverId);
    }

    public static File getLogDir(Context context, String driverId) {
        return new File(getDriverFolder(context, driverId), "logs");
    }

    public static File getLogDirectory(Context context, String driverId) {
        return getLogDir(context, driverId);
    }

    public static File getLevelDir(Context context, String driverId, LogLevel level) {
        return new File(getLogDir(context, driverId), level.name().toLowerCase(Locale.US));
    }

    public static File getLevelDirectory(Context context, String driverId, LogLevel level) {
        return getLevelDir(context, driverId, level);
    }

    /** The file a level's entries are being written to. */
    public static File getLogFile(Context context, String driverId, LogLevel level) {
        return new File(getLevelDir(context, driverId, level), "current.txt");
    }

    public static boolean removeFile(File file) {
        return file.delete();
    }

    /**
     * Writes the level's pending entries, after the header line, to a new file named by the time
     * of the first entry, in the level folder of the current driver, and empties the pending list.
     * Entries stay pending when no context is known yet or the file cannot be written.
     */
    public void flush(LogLevel level) {
        Context context = SdkUtils.appContext;
        if (context == null) {
            return;
        }
        synchronized (level.lock) {
            if (level.sinks.isEmpty()) {
                return;
            }
            List<SdkLogEntry> entries = new ArrayList<>(level.sinks);
            String driverId = SdkPreferences.getInstance(context).getDriverId();
            File levelDir = getLevelDir(context, driverId, level);
            if (!levelDir.exists() && !levelDir.mkdirs()) {
                return;
            }
            if (level.writer == null) {
                level.writer = new LogHeader(context);
            }
            File file = new File(levelDir, entries.get(0).timestamp + ".txt");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                level.writer.writeTo(writer);
                for (SdkLogEntry entry : entries) {
                    entry.toJson();
                    if (entry.json != null) {
                        writer.write(entry.json);
                        writer.write('\n');
                    }
                }
            } catch (IOException e) {
                Logger2.logException("DriverFolders", "flush", e, "Unable to write log file %s", file.getName());
                return;
            }
            level.sinks.removeAll(entries);
        }
    }
}
