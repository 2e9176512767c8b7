/*
 * Loads the native library through a shared singleton. With an application context it uses
 * ReLinker; without one it falls back to System.loadLibrary. The first non-null context passed in
 * fixes appContext for all later calls.
 */
package app.core2;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

public final class JniLoader {
    public Context appContext = null;

    public static final JniLoader INSTANCE = new JniLoader();

    public void load(final Context context) {
        // Stores the application context rather than the given one, so a short-lived context such
        // as an Activity is not kept.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
        final String[] names =
                new String[]{"zdcd"};

        // Loading is serialized on the singleton, so concurrent callers do not load at the same
        // time.
        synchronized (this) {
            try {
                if (appContext != null) { // we have application context, load through the loader
                    ReLinker.Logger listener = new NativeLoaderListener();
                    ReLinkerInstance loader = ReLinker.log(listener);

                    for (int i = 0; i < names.length; i++) {
                        String name = names[i];
                        loader.loadLibrary(appContext, name);
                    }
                } else {
                    for (int i = 0; i < names.length; i++) {
                        String libName = names[i];
                        System.loadLibrary(libName);
                    }
                }
            } catch (UnsatisfiedLinkError err) {
                // A load failure is logged and then rethrown, so callers still see the
                // UnsatisfiedLinkError.
                Logger2.logError("JniLoader", "loadLibraries", "Native code library failed to load.\n %s: " + err.getMessage());
                throw err;
            }
        }
    }

}
