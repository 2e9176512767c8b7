/*
 * Maps platform ids to rounded icon drawables stored as ic_<id>.png in the platform_icons folder
 * of the app data dir. initBitmapAssets must run first: it builds the default icon, creates the
 * two static caches and copies bundled asset icons into that folder without overwriting existing
 * files. getDrawableForPlatform asks downloadMissingPlatformIcon to fetch a newer copy at most
 * weekly. It then returns a cached drawable, decodes the file into the caches, or falls back to
 * the default. A successful download overwrites the file and evicts both cache entries, so the
 * next call decodes it again.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.net.HttpCommand;
import com.valsaro.familycontrols.R;

import lib.common.async.task.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Bridge between server-side platform_id values and data dir copies of
 * bundled network icons.
 */
public class PlatformIconMap {
    public static final String TAG =
            "com.telleria.circlehome.ui.PlatformIconMap";

    /**
     * Decoded bitmaps by platform id; null until initBitmapAssets runs.
     */
    private static HashMap<Integer, Bitmap> sIconCache;
    /**
     * Rounded drawables by platform id; getDrawableForPlatform checks this cache first.
     */
    private static HashMap<Integer, Drawable> sIconDrawables;
    private static RoundedBitmapDrawable sDefaultIconDrawable;
    private static Bitmap sDefaultIconBitmap;

    public static Drawable getDrawableForPlatform(Context ctx, final int platformId) {
        Logger2.v(TAG, "getBitmapForPlatform " + platformId);
        // Lazy load
        downloadMissingPlatformIcon(ctx, platformId);
        File f = new File(ctx.getApplicationInfo().dataDir +
                "/platform_icons/ic_" + platformId + ".png");
        Bitmap b;
        Drawable d;
        if (f.exists()) {
            d = sIconDrawables.get(platformId);
            Logger2.v(TAG, "sIconCache(" + platformId + ")=" + d);
            if (d == null) {
                try {
                    FileInputStream fis = new FileInputStream(f);
                    b = BitmapFactory.decodeStream(fis);
                    // An undecodable file caches the default bitmap under this id, with a new
                    // rounded drawable made from it.
                    if (b == null) {
                        b = sDefaultIconBitmap;
                    }
                    sIconCache.put(platformId, b);
                    d = makeRoundedIcon(b, ctx);
                    sIconDrawables.put(platformId, d);
                    Logger2.v(TAG, "Updated sIconCache(" + platformId + ")=" + d);
                    fis.close();
                } catch (IOException ioe) {
                    Logger2.w(TAG, "getBitmapForPlatform error opening icon", ioe);
                    d = sDefaultIconDrawable;
                }
            }
        } else {
            // With no file on disk the caches are not consulted and the default is returned.
            d = sDefaultIconDrawable;
        }
        return d;
    }

    public static void downloadMissingPlatformIcon(Context ctx, final int platformId) {
        Logger2.v(TAG, "downloadMissingPlatformIcon " + platformId);
        // Ids that UiHelper does not accept as platforms never trigger a download.
        boolean isPlatform = UiHelper.isPlatformId( platformId );
        Logger2.v(TAG, "downloadMissingPlatformIcon platform?" + isPlatform);
        if (!isPlatform) {
            return;
        }
        String platformIconName = "ic_" + platformId + ".png";
        String appDataIconPath = ctx.getApplicationInfo().dataDir +
                "/platform_icons/" + platformIconName;
        File f = new File(appDataIconPath);
        final String iconQueryKey = "iconQuery" + platformId;
        CircleDbHelper cdb = CircleDbHelper.instance(ctx);
        // Time of the last attempt in epoch milliseconds, stored in CircleDbHelper under
        // "iconQuery" plus the id.
        final String iconQueryLastUpdated =
                cdb.getValue(iconQueryKey);
        // One week interval for icon updates
        final long ONE_WEEK_MILLIS = 1000 * 60 * 60 * 24 * 7;
        long nowMillis = System.currentTimeMillis();
        long lastUpdatedMillis = 0;
        try {
            // A missing or non-numeric value leaves 0, so elapsed is huge and a fetch happens.
            lastUpdatedMillis = Long.parseLong(iconQueryLastUpdated);
        } catch (NumberFormatException nfe) {
            Logger2.d(TAG, "downloadMissingPlatformIcon NFE");
        }
        long elapsed = nowMillis - lastUpdatedMillis;
        // Within a week only a missing file forces a fetch. Example: last attempt 3 days ago with
        // the file present returns here.
        if ( elapsed < ONE_WEEK_MILLIS) {
            if (f.exists()) {
                Logger2.v(TAG, "downloadMissingPlatformIcon too soon to check");
                return;
            } else {
                // File doesn't exist but we should check again early...
                Logger2.d(TAG, "downloadMissingPlatformIcon no file, checking");
            }
        }
        final String SQLDateNow = String.valueOf( nowMillis );
        // Log attempt to get (and save) icon file
        cdb.storeValue(iconQueryKey, SQLDateNow);
        HttpCommand hc = new com.telleria.circlehome.net.HttpCommand();
        HttpCommand.Builder builder = new HttpCommand.Builder();
        String iconGetPath = "/platform-icons/android/" + platformIconName;
        builder.setCommand(iconGetPath);
        hc.setHostAddr("cdn.iconhost.example");
        hc.setPort(443);
        hc.enableSSL(true);
        hc.setUrl( builder.getCommandStr() );
        HttpCommand.ResponseHandler rh = new HttpCommand.ResponseHandler() {
            @Override
            public void handleResponse(byte[] data) {
                Logger2.d(TAG, "Saving icon to " +
                        f.getAbsolutePath());
                // Writes the downloaded bytes over any existing icon file.
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    fos.write(data);
                    fos.flush();
                    fos.close();
                    // Invalidate caches
                    sIconCache.remove(Integer.valueOf(platformId));
                    sIconDrawables.remove(Integer.valueOf(platformId));
                } catch (FileNotFoundException fnfe) {
                    Logger2.w(TAG, "Error opening file for saving icon", fnfe);
                    AppUtils.triggerCrashReport(fnfe);
                } catch (IOException ioe) {
                    Logger2.w(TAG, "Error saving icon", ioe);
                }
            }
            @Override
            public void handleException(Exception e) {
                // Only logged; the stored attempt time still delays the next try when a file
                // exists.
                Logger2.w(TAG, "Error downloading icon " + platformId);
            }
        };
        hc.execute(rh, new TaskExecutor());
    }

    /**
     * Builds the icon URL from the same path and file name the download uses, without requesting
     * it.
     */
    public static String grabPlatformIconUrl( final int platformId ) {
        String rootUri = "http://cdn.iconhost.example";
        String platformIconName = "ic_" + platformId + ".png";
        String path = rootUri + "/platform-icons/android/" + platformIconName;
        return path;
    }

    /**
     * Must run before getDrawableForPlatform, which dereferences the caches and the default
     * drawable created here.
     */
    public static void initBitmapAssets(Context ctx) {
        sDefaultIconBitmap =  BitmapFactory.decodeResource(
                ctx.getResources(), R.drawable.ic_platform_unknown);
        sDefaultIconDrawable = makeRoundedIcon(sDefaultIconBitmap, ctx);
        sIconCache = new HashMap<Integer, Bitmap>();
        sIconDrawables = new HashMap<Integer, Drawable>();

        // Fill fallback icon list with defaults shipped with app
        AssetManager am = ctx.getAssets();
        String[] iconAssets = null;
        try {
            iconAssets = am.list("platform_icons");
        } catch (IOException ioe) {
            Logger2.w(TAG, "initBitmapAssets error listing assets", ioe);
            // Returning early here still leaves the caches and the default icon set.
            return;
        }
        if ((iconAssets != null) && (iconAssets.length > 0)) {
            String baseIconStorage = ctx.getApplicationInfo().dataDir +
                    "/platform_icons/";
            File dirIconStorage = new File(baseIconStorage);
            // The result is only logged; mkdirs returns false when the folder already exists.
            boolean ignoredRval = dirIconStorage.mkdirs();
            Logger2.v(TAG, "initBitmapAssets mkdirSuccess=" + ignoredRval);
            for (String s: iconAssets) {
                // Files already present, including downloaded ones, are not overwritten by the
                // bundled copy.
                if ((new File(baseIconStorage + s)).exists()) {
                    Logger2.v(TAG, "initBitmapAssets asset already exists: " + s);
                } else {
                    AppUtils.copyAssetToPath(ctx, "platform_icons/" + s,
                            baseIconStorage + s, false);
                }
            }
            Logger2.v(TAG, "initBitmapAssets done copying assets to app data");
        } else {
            // This is an unexpected failure mode: No assets?
            Logger2.w(TAG, "initBitmapAssets: No assets to copy");
        }

    }

    /**
     * The corner radius is a fifth of the width by integer division, so a 64-pixel-wide bitmap
     * gets a radius of 12; anti-aliasing smooths the rounded edge.
     */
    private static RoundedBitmapDrawable makeRoundedIcon(Bitmap b, Context ctx) {
        RoundedBitmapDrawable rbd =
                RoundedBitmapDrawableFactory.create(ctx.getResources(), b);
        rbd.setCornerRadius(b.getWidth() / 5);
        rbd.setAntiAlias(true);
        return rbd;
    }

}
