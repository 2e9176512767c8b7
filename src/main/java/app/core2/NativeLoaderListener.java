package app.core2;

import com.getkeepsafe.relinker.ReLinker;

/**
 * Passed to the native library loader in JniLoader; logs nothing.
 */
public class NativeLoaderListener implements ReLinker.Logger {
    @Override
    public void log(String message) {
    }
}
