/*
 * Lazily creates one shared RasClient; it keeps the Context from the first getInstance call.
 */
package app.auth.profile;

import android.content.Context;

public class RasClientProvider {
    public static RasClientProvider instance = null;
    public RasClient client;

    public RasClientProvider(Context context) {
        client = new RasClient(context);
    }

    public static synchronized RasClientProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RasClientProvider(context);
        }
        return instance;
    }

}
