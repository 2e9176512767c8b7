package app.di.provider;

import android.content.Context;

import app.logging.LogDirectory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import okhttp3.ResponseBody;

/**
 * The files of the on-device VPN filter: its data directory, the settings folder ("tracking")
 * where downloaded archives (whitelist, platforms, settings) and their .ver files live, the IP
 * whitelist that the VPN reads, and the archive of the app's log files for upload.
 *
 * Downloaded update archives are only saved by saveFile/writeUpdateFile; applyDynUpdates, run
 * when the VPN is set up again, unpacks them into the settings folder and removes them.
 */
public class TrackingFileManager {

    /**
     * Category data files (paths under the firmware assets) that setup copies one by one. This
     * build bundles no firmware assets, so the list is empty.
     */
    public static final List<String> CATEGORY_FILES = Collections.emptyList();

    private static final String[] UPDATE_ARCHIVES = {"whitelist.zip", "platforms.zip"};

    public final Context context;
    public final File dataDir;
    public final File directory;
    /** Held while an update archive is written or unpacked. */
    public final Object archiveLock = new Object();

    public TrackingFileManager(Context context) {
        this.context = context;
        this.dataDir = context.getFilesDir();
        this.directory = new File(dataDir, "tracking");
    }

    public String getDirectoryPath() {
        directory.mkdirs();
        return directory.getAbsolutePath();
    }

    /** The version stored in the named .ver file of the settings folder, or "" when there is none. */
    public String getVersion(String name) {
        File file = new File(directory, name);
        if (!file.isFile()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            timber.log.Timber.e(e);
            return "";
        }
    }

    /** Writes a downloaded body into dir under name; true once it is stored whole. */
    public boolean saveFile(ResponseBody body, String name, File dir) {
        dir.mkdirs();
        File target = new File(dir, name);
        File partial = new File(dir, name + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
            copy(in, out);
        } catch (IOException e) {
            timber.log.Timber.e(e);
            partial.delete();
            return false;
        }
        return partial.renameTo(target);
    }

    public boolean writeUpdateFile(ResponseBody body, String name, Object lock) {
        synchronized (lock) {
            return saveFile(body, name, directory);
        }
    }

    /** Unpacks the downloaded update archives into the settings folder and removes them. */
    public void applyDynUpdates() {
        synchronized (archiveLock) {
            for (String name : UPDATE_ARCHIVES) {
                File archive = new File(directory, name);
                if (!archive.isFile()) {
                    continue;
                }
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
                    ZipEntry entry;
                    while ((entry = zip.getNextEntry()) != null) {
                        // Only plain file names are unpacked, so nothing lands outside the folder.
                        if (entry.isDirectory() || entry.getName().contains("/") || entry.getName().contains("\\")) {
                            continue;
                        }
                        try (OutputStream out = new FileOutputStream(new File(directory, entry.getName()))) {
                            copy(zip, out);
                        }
                    }
                    timber.log.Timber.i("Applied update %s", name);
                } catch (IOException e) {
                    timber.log.Timber.e(e);
                }
                archive.delete();
            }
        }
    }

    /** Stores the user info entry that the zip stream is positioned at. */
    public void readUserInfo(ZipInputStream zip) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(getDirectoryPath(), "userinfo.bin"))) {
            copy(zip, out);
        }
    }

    /** The file of the IP addresses that the VPN lets through, one a line. */
    public File getWhitelistFile() {
        return new File(directory, "ip_whitelist.txt");
    }

    public void writeWhitelist(List<String> addresses) throws IOException {
        getDirectoryPath();
        try (PrintWriter writer = new PrintWriter(getWhitelistFile(), "UTF-8")) {
            for (String address : addresses) {
                writer.println(address);
            }
        }
    }

    /** The VPN has stopped: its IP whitelist is dropped; the next setup writes a fresh one. */
    public void onVpnStopped() {
        timber.log.Timber.i("VPN stopped");
        getWhitelistFile().delete();
    }

    public File getLogArchiveFile() {
        return new File(directory, "logs.zip");
    }

    /** Packs the app's log files into the log archive. */
    public void createLogsArchive() throws IOException {
        getDirectoryPath();
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(getLogArchiveFile()))) {
            for (File file : new LogDirectory(context).listLogFiles()) {
                if (!file.isFile()) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    /** Removes the log files and their archive once they have been uploaded. */
    public void deleteLogFiles() {
        for (File file : new LogDirectory(context).listLogFiles()) {
            file.delete();
        }
        getLogArchiveFile().delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
