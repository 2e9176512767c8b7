/*
 * Performs one logging call on the background thread: it first deletes files in the log directory
 * older than seven days, then resolves or creates today's app-<date>.log file, and finally appends
 * a single pipe-separated line. The sweep runs before every write, not on a schedule. I/O failures
 * while creating or writing the file are logged at debug level and swallowed.
 */
package app.logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class LogWriteTask implements Runnable {
    public final AndroidLogTree logger;
    public final int priority;
    public final String tag;
    public final String message;

    public LogWriteTask(AndroidLogTree androidLogTree, int i, String str, String str2) {
        this.logger = androidLogTree;
        this.priority = i;
        this.tag = str;
        this.message = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogFileCleaner cleaner = this.logger.cleaner;
        // Delete log files older than seven days.
        long currentTimeMillis = System.currentTimeMillis();
        long maxAgeMillis = TimeUnit.DAYS.toMillis(7L);
        for (File oldFile : cleaner.logDirectory.listLogFiles()) {
            // Equivalent to now - lastModified > 7 days: a file modified 8 days ago gives -8d + 7d
            // = -1d, so it is deleted; one from 6 days ago gives +1d and is kept.
            if (oldFile.lastModified() + maxAgeMillis - currentTimeMillis < 0L) {
                // The logged value is the boolean result of delete(), not the file name.
                timber.log.Timber.i("deleted file: %s", new Object[]{oldFile.delete()});
            }
        }

        // One log file per day.
        LogDirectory directory = this.logger.fileManager;
        File file = null;
        // If the folder neither exists nor can be created, file stays null and the line is
        // dropped.
        if (directory.logDirectory.exists() || directory.logDirectory.mkdirs()) {
            File parent = directory.logDirectory;
            String fileName;
            // Locks because the static date formatter is shared and SimpleDateFormat is not
            // thread-safe.
            synchronized (directory) {
                fileName = "app-" + LogDirectory.FILE_DATE_FORMAT.format(new Date()) + ".log";
            }
            File logFile = new File(parent, fileName);
            if (!logFile.exists()) {
                try {
                    // createNewFile() returning false means the file appeared meanwhile; file then
                    // stays null and this line is skipped.
                    if (logFile.createNewFile()) {
                        file = logFile;
                    }
                } catch (IOException e) {
                    timber.log.Timber.d(e);
                    // On an I/O error the file is still used, leaving the append below to succeed
                    // or fail on its own.
                    file = logFile;
                }
            } else {
                file = logFile;
            }
        }

        if (file != null) {
            String line;
            synchronized (this.logger.formatter) {
                StringBuilder builder = new StringBuilder().append(LogFormat.TIMESTAMP_FORMAT.format(new Date())).append("|");
                String level;
                // Maps Android log priorities to names, e.g. 4 becomes INFO; any other value gives
                // an empty level field.
                switch (this.priority) {
                    case 2:
                        level = "VERBOSE";
                        break;
                    case 3:
                        level = "DEBUG";
                        break;
                    case 4:
                        level = "INFO";
                        break;
                    case 5:
                        level = "WARN";
                        break;
                    case 6:
                        level = "ERROR";
                        break;
                    case 7:
                        level = "ASSERT";
                        break;
                    default:
                        level = "";
                        break;
                }
                // Produces timestamp|LEVEL|tag|message.
                line = builder.append(level).append("|").append(this.tag).append("|").append(this.message).toString();
            }
            try {
                // Append mode keeps earlier lines of the same day's file; the stream is closed
                // when the try-with-resources closes the writer wrapping it.
                FileOutputStream stream = new FileOutputStream(file, true);
                try (PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(stream, Charset.defaultCharset())))) {
                    writer.println(line);
                    writer.flush();
                }
            } catch (IOException | NullPointerException e) {
                timber.log.Timber.d(e);
            }
        }
    }
}
