package lib.shared.app.helpers;

import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.net.CircleMediator;
import com.tornevan.circlego.net.ApiClient;
import com.tornevan.core.util.Logger2;

import support.content.broadcast.LocalBroadcastHelper;

/**
 * Fetches this phone's user info from the server (ApiClient.getUserInfo keeps each value in the
 * Circle Go store). When a value changed, the screens are told with ACTION_USERINFO_REFRESH.
 */
public final class UserInfoChecker {
    private static final String TAG = UserInfoChecker.class.getSimpleName();

    private UserInfoChecker() {
    }

    public static void checkUserInfoServer(final Context context) {
        ApiClient.getUserInfo(context, new CircleMediator.ResultListener() {
            @Override
            public void onResult(String result) {
                if ("changed".equals(result)) {
                    LocalBroadcastHelper.getInstance(context)
                            .sendBroadcast(new Intent("com.tornevan.circlego.ACTION_USERINFO_REFRESH"));
                }
            }

            @Override
            public void onError(String error) {
                Logger2.w(TAG, "checkUserInfoServer error " + error);
            }
        });
    }
}
