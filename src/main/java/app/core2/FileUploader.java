/*
 * Holds what an upload run needs: a Handler for posting results, the application context, the
 * drive configuration, the notification container, an optional completion callback, and a scope
 * whose exception handler logs failures. It also writes files and whole directory trees into a
 * ZipOutputStream. UploadCompletionHandler later reads handler, uploadListener, appContext and
 * notificationContainer from an instance. All of these are final and are set once in the
 * constructor.
 */
package app.core2;

import android.content.Context;
import android.os.Handler;

import app.drive.event.CompletionCallback;
import app.drive.event.DriveConfig;
import app.drive.event.NotificationContainer;
import app.helpers.Helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import n2.a.CoroutineExceptionHandler;

public class FileUploader {
    public final Handler handler;
    public final Context appContext;
    public final CompletionCallback uploadListener;
    public final NotificationContainer notificationContainer;
    public final DriveConfig configuration;
    public final n2.a.z scope;
    public static final String utf8Name;

    static {
        String name = StandardCharsets.UTF_8.name();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "StandardCharsets.UTF_8.name()");
        utf8Name = name;
    }

    public FileUploader(
                        Context context,
                        DriveConfig driveConfig,
                        NotificationContainer notificationContainer,
                        CompletionCallback completionCallback
                        ) {
        // context, driveConfig and notificationContainer are checked for null, but
        // completionCallback is not; it may be null, and UploadCompletionHandler checks for that
        // before using it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driveConfig, "configuration");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationContainer, "notificationContainer");
        Handler looper = SdkUtils.createMainHandler();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(looper, "PublicAPIUtility.getCurrentOrMainHandler()");
        this.handler = looper;
        Context appContext = context.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
        this.appContext = appContext;
        this.configuration = driveConfig;
        this.notificationContainer = notificationContainer;
        this.uploadListener = completionCallback;
        CoroutineExceptionHandler.a key = CoroutineExceptionHandler.N;
        CoroutineExceptionHandler.a toCoroutineExceptionHandler = CoroutineExceptionHandler.a.a;
        // The scope's context carries this handler, whose handleException only logs the error.
        UploadExceptionHandler bool = new UploadExceptionHandler(toCoroutineExceptionHandler);
        this.scope = new UploadScope(bool);
    }

    /**
     * Recurses through directories, passing each child with the directory's own path as the new
     * parent; a regular file becomes one entry named parent, separator and file name. For example,
     * addToZip("logs", "a", zos) with logs/a holding b.txt calls addToZip("logs/a", "b.txt", zos),
     * which writes the entry logs/a/b.txt.
     */
    public final void addToZip(String directoryPath, String fileName, ZipOutputStream zipOutputStream) throws IOException {
        File file = new File(directoryPath, fileName);
        if (file.isDirectory()) {
            String[] fileNames = file.list();
            // File.list returns null on an I/O error; an empty directory gives an empty array,
            // adds no entry and logs nothing.
            if (fileNames == null) {
                Logger2.log("FileUploaderTask", "addDirectoryToZip", file.getName() + " is empty, returning.");
                return;
            }

            int i = 0;
            for (int count = fileNames.length; i < count; ++i) {
                String fname = fileNames[i];
                String path = Helpers.newBuilder(directoryPath).append(File.separator).append(fileName).toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fname, "fileName");
                addToZip(path, fname, zipOutputStream);
            }
        } else {
            byte[] bytes = new byte[1024];
            // Copies in 1024-byte chunks until read returns zero or less; the finally block closes
            // the input stream even if writing to the zip throws.
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                ZipEntry zipEntry = new ZipEntry(Helpers.newBuilder(directoryPath).append(File.separator).append(file.getName()).toString());
                zipOutputStream.putNextEntry(zipEntry);
                for (int read = fileInputStream.read(bytes); read > 0; read = fileInputStream.read(bytes)) {
                    zipOutputStream.write(bytes, 0, read);
                }
            } finally {
                fileInputStream.close();
            }
        }
    }
}
