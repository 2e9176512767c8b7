/*
 * Configures Glide for the app: module parsing from the manifest is turned off, and the log level
 * is set to WARN, so less severe messages are not logged.
 */
package com.telleria.circlehome.ui.utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

// Custom Glide module that sets Glide's log level
public final class CircleGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(Log.WARN);
    }
}
