package com.gallevo.sdk.detection;

import android.content.Context;

import app.core2.SdkUtils;

import java.io.File;

/**
 * The SDK's cache: files it keeps in the app's cache directory (under "com.gallevo.sdk" and named
 * "gallevo_..."), removed when the SDK's data is wiped out.
 */
public final class SdkCache {

    private SdkCache() {
    }

    public static void wipe(Context context) {
        File cacheDir = context.getCacheDir();
        SdkUtils.deleteFilesWithPrefix(cacheDir, SdkFileStore.FILE_PREFIX);
        File sdkCacheDir = new File(cacheDir, "com.gallevo.sdk");
        SdkUtils.deleteFilesWithPrefix(sdkCacheDir, SdkFileStore.FILE_PREFIX);
    }
}
