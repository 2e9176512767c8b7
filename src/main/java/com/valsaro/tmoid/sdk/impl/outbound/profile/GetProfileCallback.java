/*
 * Handles the reply to a profile request. On success it parses the response JSON into a first
 * name. Only when the current login attempt is for the main user, it writes that name into copies
 * of the stored access token and user info and dispatches both through ActionCreator. It also
 * passes the name to the injected SsoManager unless the state says this is the master app. A
 * failed reply, or an AuthenticationException inside the parsing block, is only logged.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfoSerializer;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class GetProfileCallback implements Consumer<RunnerResponse<String>> {

    @Inject
    SsoManager ssoManager;

    public GetProfileCallback() {
        // ssoManager has to be injected here, before accept runs, because accept calls
        // ssoManager.setFirstName in the non-master-app case.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void accept(RunnerResponse<String> getProfileResponse) throws Exception {
        if (getProfileResponse.isSuccess()) {
            UserInfoSerializer userInfoSerializer = new UserInfoSerializer();
            try {
                String getProfileJson = getProfileResponse.getResult();
                String firstName = userInfoSerializer.fromRasJson(getProfileJson);
                // The state is read from Store again for each check and copy. A reply that arrives
                // during a login attempt for any other user is parsed but leaves the token and
                // user info as they are.
                if (((State) Store.getInstance().getState()).currentLoginAttempt() == LoginAttemptUser.MAIN_USER) {
                    ImmutableUserInfo userInfo = ImmutableUserInfo.copyOf(((State) Store.getInstance().getState()).userInfo())
                            .withFirstName(firstName);
                    ImmutableAccessToken accessToken = ImmutableAccessToken.copyOf(((State) Store.getInstance().getState()).accessToken())
                            .withFirstName(firstName);

                    // The token update is dispatched before the user info update, and both carry
                    // the same firstName.
                    ActionCreator.getInstance().gotAccessToken(accessToken);
                    ActionCreator.getInstance().setUserInfo(userInfo);
                    if(!((State) Store.getInstance().getState()).isMasterApp()) {
                        ssoManager.setFirstName(firstName);
                    }
                }
            } catch (AuthenticationException e) {
                // The exception is logged and not rethrown, so accept returns normally and nothing
                // after the failing call is dispatched.
                AppLogger.log(e);
            }

        } else {
            // On failure, only the response's error and a fixed message are logged.
            AppLogger.log(getProfileResponse.getError(), "Get Profile call unsuccessful.");
        }
    }
}
