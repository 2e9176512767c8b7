/*
 * Store middleware that keeps the state's previous code response in Prefs under a single key.
 * dispatch passes the action on, then stores previousCodeResponse. fetchAuthCode reads that value
 * back, or an empty string when nothing was saved.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class PrimaryUserCodePersister implements Store.Middleware<Action, State> {

    static final String KEY_AUTH_CODE_RESPONSE = "authcode_response";

    private Prefs prefs;

    public PrimaryUserCodePersister(final Context context) {
        prefs = new Prefs(context);
    }

    public String fetchAuthCode() {
        return prefs.fetch(KEY_AUTH_CODE_RESPONSE, "");
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action,
                         Store.NextDispatcher<Action> next) {
        // Forwarding first means the stored value reflects the state after the action.
        next.dispatch(action);

        String authCodeResponse = store.getState().previousCodeResponse();

        prefs.store(KEY_AUTH_CODE_RESPONSE, authCodeResponse);
    }
}
