/*
 * Chooses where log files live and lists them: the folder is a "logs" subdirectory of the app's
 * external files area when external storage reports mounted, otherwise of internal files storage,
 * decided once at construction.
 */
package app.logging;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LogDirectory {
    /**
     * Shared across threads; callers lock around format() since SimpleDateFormat is not
     * thread-safe.
     */
    public static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public File logDirectory;

    public LogDirectory(Context context) {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.logDirectory = new File(context.getExternalFilesDir(null).getAbsolutePath(), "logs");
        } else {
            this.logDirectory = new File(context.getFilesDir().getAbsolutePath(), "logs");
        }
    }

    /**
     * Returns an empty list when the folder does not exist or listFiles() yields null; otherwise a
     * fixed-size list backed by the array.
     */
    public List<File> listLogFiles() {
        if (!this.logDirectory.exists()) {
            return new ArrayList();
        }
        File[] listFiles = this.logDirectory.listFiles();
        return listFiles == null ? new ArrayList() : Arrays.asList(listFiles);
    }
}
