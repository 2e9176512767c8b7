/*
 * Store middleware that keeps the state's previous token response in Prefs under a single key.
 * dispatch forwards the action, then stores previousTokenResponse. fetchAccessToken returns the
 * saved text, or an empty string if none exists.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class PrimaryUserTokenPersister implements Store.Middleware<Action, State> {

    static final String KEY_ACCESS_TOKEN_RESPONSE = "accesstoken_response";

    private Prefs prefs;

    public PrimaryUserTokenPersister(final Context context) {
        prefs = new Prefs(context);
    }

    public String fetchAccessToken() {
        return prefs.fetch(KEY_ACCESS_TOKEN_RESPONSE, "");
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action,
                         Store.NextDispatcher<Action> next) {
        // Runs the chain first so the response written below is the one left by this action.
        next.dispatch(action);

        String tokenResponse = store.getState().previousTokenResponse();

        prefs.store(KEY_ACCESS_TOKEN_RESPONSE, tokenResponse);
    }
}
