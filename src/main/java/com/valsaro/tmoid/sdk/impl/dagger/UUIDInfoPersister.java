/*
 * Store middleware that persists the state's UUID string in Prefs under the UUID key after every
 * action. fetchUUID reads it back for startup.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.ImmutableUUIDInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class UUIDInfoPersister implements Store.Middleware<Action, State> {
    //key for the UUID in Prefs
    static final String UNIQUE_ID = "UUID";

    Prefs prefs;

    public UUIDInfoPersister(final Context context) {
        prefs = new Prefs(context);
    }

    /**
     * The value passes through an ImmutableUUIDInfo builder and is read straight back, so the
     * result is the stored string, or an empty one when nothing was saved.
     */
    public String fetchUUID() {
        return ImmutableUUIDInfo.builder()
                .uniqueID(prefs.fetch(UNIQUE_ID, ""))
                .build()
                .uniqueID();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action,
                         Store.NextDispatcher<Action> next) {
        // Forwarding first ensures the UUID written is the one in the state after this action.
        next.dispatch(action);
        prefs.store(UNIQUE_ID, store.getState().UUID());
    }
}
