/*
 * Defines what the settings screen needs from an authenticator (item data, icon, enabled flag,
 * token state, settings entry and id), plus a reflective way to collect every available
 * implementation. Adapters.getAll loads two manager classes by name, gets each one's instance from
 * a static "instance" method and calls its list method with an empty string. The two lookups are
 * independent: a failure in one is logged and the other still contributes. getAuthenticator
 * searches that combined list by id, and GetUIOut carries the item data marked for Gson.
 */
package com.garletra.android.framework.service;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public interface IAuthenticatorUIAdapter {

    /*
     *  Return data structure with parameters to create UI item for Settings UI
     */
     GetUIOut getUI();

    /*
     *  Return icon for the authenticator
     */
     Drawable getIcon();

    /*
     *  Return boolean flag indicating the authenticator is used
     */
     boolean isEnabled();

    /*
     *  Set boolean flag for the authenticator
     */
    void setEnabled(boolean enable);

    /*
     *  Return boolean flag indicating the authenticator has transaction token
     */
     boolean isTokenRegistered();

    /*
     *  Open Settings for the authenticator
     */
    void openSettings(String callback);

     String getId();



    class Adapters {

        protected static final String TAG = IAuthenticatorUIAdapter.class.getSimpleName();

        public static List<IAuthenticatorUIAdapter> getAll(android.app.Activity mActivity) {
            // Locking on Adapters.class makes concurrent callers build their lists one at a time.
            synchronized (Adapters.class) {
                List<IAuthenticatorUIAdapter> result = new ArrayList<>();
                try {
                    Class<?> clazz = Class.forName("com.garletra.android.framework.service.TokenManager");
                    // Any failure is caught below, whether the class is missing, a method is
                    // absent or the call throws, so these adapters are simply left out.
                    result.addAll((List<IAuthenticatorUIAdapter>) clazz.getDeclaredMethod("tokenUIAdapters", String.class).invoke(clazz.getDeclaredMethod("instance").invoke(null), ""));
                } catch (Exception e) {
                    Logger.e(TAG, "Failed to get the list of all authenticators.", e);
                }

                try {
                    Class<?> clazz = Class.forName("com.dorrotro.android.uaf.framework.service.AuthenticatorManager");
                    // Unlike the first manager, this one's instance method takes the Activity, so
                    // mActivity is passed through here.
                    result.addAll((List<IAuthenticatorUIAdapter>) clazz.getDeclaredMethod("getAuthenticatorUIAdapters", String.class).invoke(clazz.getDeclaredMethod("instance", Activity.class).invoke(null, mActivity), ""));
                } catch (Exception e) {
                    Logger.e(TAG, "Failed to get the list of all authenticators UAF", e);
                }

                return result;
            }
        }

        public static IAuthenticatorUIAdapter getAuthenticator(String id, android.app.Activity mActivity) {
            // Every call rebuilds the whole list through reflection; nothing is cached between
            // lookups.
            for (IAuthenticatorUIAdapter authenticator : getAll(mActivity)) {
                // id must be non-null, because it is the receiver of equals; an adapter whose
                // getId returns null just fails to match.
                if (id.equals(authenticator.getId()))
                    return authenticator;
            }

            // Also reached when both reflective lookups failed and the list is empty.
            return null;
        }

    }

    class GetUIOut {
        @Expose
        public String Title;

        @Expose
        public String Icon;

        @Expose
        public String Text;

        @Expose
        public boolean hasSettings;
    }
}
