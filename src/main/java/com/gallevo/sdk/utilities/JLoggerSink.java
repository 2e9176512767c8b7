package com.gallevo.sdk.utilities;

import app.core2.Logger2;

/** Where the detector library's log lines go: the SDK's log. */
public final class JLoggerSink {
    public static final JLoggerSink instance = new JLoggerSink();

    private JLoggerSink() {
    }

    public void log(String tag, String message) {
        Logger2.log("cdetectorlib", tag, message);
    }
}
