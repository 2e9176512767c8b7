package com.gallevo.sdk.detection;

import android.content.Context;

import app.core2.SdkUtils;

/**
 * The SDK's own files in the app's files directory (metric and state files, all named
 * "gallevo_..."), removed when the SDK's data is wiped out.
 */
public final class SdkFileStore {
    public static final String FILE_PREFIX = "gallevo_";

    private SdkFileStore() {
    }

    public static void wipe(Context context) {
        SdkUtils.deleteFilesWithPrefix(context.getFilesDir(), FILE_PREFIX);
    }
}
