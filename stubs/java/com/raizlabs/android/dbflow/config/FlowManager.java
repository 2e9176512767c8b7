// Stand-in for DBFlow's FlowManager (com.raizlabs, not on Maven Central): holds the configuration it was started with. The shrunk database accessors (d, e, f, i, j, k) are not written yet.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowManager {
    private static FlowConfig config;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
    }

    public static synchronized FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager was not initialized");
        }
        return config;
    }

    public static Context getContext() {
        return getConfig().context;
    }
}
