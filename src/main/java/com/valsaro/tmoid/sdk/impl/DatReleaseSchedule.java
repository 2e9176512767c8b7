/*
 * Scheduled job that sets the attempted-DAT counter back to zero and saves that count in shared
 * preferences. onStartJob first builds the injection graph and injects this service, then resets
 * the counter through the ActionCreator singleton and reads it back from the Store singleton's
 * state before saving it.
 */
package com.valsaro.tmoid.sdk.impl;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import javax.inject.Inject;
import android.content.Context;

import android.content.SharedPreferences;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

/**
 * Job that resets the count of attempted DAT requests.
 */

public class DatReleaseSchedule extends JobService {

    /** Set by the component's members injector. */
    @Inject
    ActionCreator actionCreator;

    /** Set by the component's members injector. */
    @Inject
    Context context;

    /** Set by the component's members injector. */
    @Inject
    Store<AppAction, State> store;
    private static final String TAG = "DatReleaseSchedule";
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    @Override
    public boolean onStartJob(JobParameters job) {

        Injection.create(getApplicationContext());
        Injection.instance().getComponent().inject(this);
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        sharedPreferences = getApplicationContext().getSharedPreferences("TMO-ID-SDK",0);
        editor=sharedPreferences.edit();
        ActionCreator.getInstance().setCountOfAttemptedDat(0);
        // The saved value is read back from the store state after the reset, so it is whatever the
        // state holds, not a literal 0.
        editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS", ((State) Store.getInstance().getState()).countOfAttemptedDat());
        // commit() writes synchronously, so the count is stored before the job reports completion.
        editor.commit();
        Log.d(TAG, "onStartJob: " + ((State) Store.getInstance().getState()).countOfAttemptedDat());
        // Returning false tells the dispatcher that no work continues on another thread, so the
        // job ends here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to retry the job if it is stopped.
        return false;
    }


}
