package com.telleria.circlehome.logic.firmware;

import android.content.Context;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Keeps the newest router firmware on the phone: FirmwareDownloadWorker writes the downloaded
 * image here, and FirmwareUpdater uploads it to the router during setup.
 */
public class FirmwareWriter {
    private static final String TAG = FirmwareWriter.class.getCanonicalName();

    /** File name of the downloaded firmware image in the app's files directory. */
    static final String FIRMWARE_FILE = "firmware-download.bin";
    /** Key under which the version of the downloaded image is stored. */
    public static final String KEY_DOWNLOADED_VERSION = "downloadedFirmwareVersion";

    private FirmwareWriter() {
    }

    /** Where the downloaded firmware image is kept. */
    public static File getFirmwareFile(Context context) {
        return new File(context.getFilesDir(), FIRMWARE_FILE);
    }

    /**
     * Writes the downloaded image to the firmware file (through a temporary file, so a broken
     * download never replaces a whole image) and records the version it is.
     */
    public static void writeFirmwareToFile(Context context, Response<ResponseBody> response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("firmware download failed: " + response.code());
        }
        File target = getFirmwareFile(context);
        File temp = new File(target.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            body.close();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot move firmware to " + target);
        }
        String version = CacheMediator.getInstance().sFWVersionMapCache.get("firmware_ver");
        CircleDbHelper.instance(context).storeValue(KEY_DOWNLOADED_VERSION, version);
        Logger2.d(TAG, "writeFirmwareToFile " + target.length() + " bytes, version " + version);
    }
}
