/*
 * Persists a first name from a profile reply. The JSON string is parsed, and when firstName is
 * present and not null it is stored in UserInfo and in the session store, then copied into the
 * saved access token.
 */
package app.auth.profile;

import app.auth.model2.UserInfo;
import app.auth.ras.response.RasResponseParser;
import auth.feature.AuthToken;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstNameSaver implements io.reactivex.functions.Consumer {
    public final ProfileV3Fetcher client;

    public FirstNameSaver(ProfileV3Fetcher client) {
        this.client = client;
    }

    @Override
    public void accept(Object data) throws ASDKException, JSONException {
        // The data is the response string that RasProfileV3Mapper passes on through doOnNext; any
        // other type fails this cast.
        String responseString = (String)data;

        JSONObject jsonObject = new JSONObject(responseString);

        // A response without firstName, or with a null one, changes nothing; malformed JSON throws
        // JSONException.
        if (jsonObject.has("firstName") && !jsonObject.isNull("firstName")) {
            UserInfo userInfo = UserInfo.getInstance(client.client.context);
            userInfo.firstName = jsonObject.getString("firstName");
            UserInfo.sessionStore.putString("com.valsaro.firstName", userInfo.firstName);

            // Read back from the store, so the token receives whatever the store now holds.
            String name = userInfo.getFirstName();
            // Store the name in the saved access token as well.
            AuthToken authToken = RasResponseParser.parseAuthorizationToken(
                    RasResponseParser.sessionStore.getString("com.valsaro.rassdk.accesstoken"), RasResponseParser.sessionStore);
            // With no parsed token nothing more is updated, and the name stays only in UserInfo
            // and the session store.
            if (authToken != null) {
                authToken.setFirstName(name);
                RasResponseParser.sessionStore.putString("com.valsaro.rassdk.accesstoken", new b.l.f.e().a().toJson(authToken));
            }
        }

    }

}
