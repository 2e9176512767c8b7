package com.dallenia.safepath.family.core.workers.base

import android.content.Context
import androidx.work.WorkerParameters
import app.device.settings.DeviceSettings
import io.reactivex.Single
import timber.log.Timber

/**
 * Base class for worker that requires logged in user.
 */
abstract class BaseSessionRxWorker(appContext: Context, workerParams: WorkerParameters)
    : BaseRxWorker(appContext, workerParams) {

    /**
     * Implement [onCreateWorkLoggedIn] instead if you need to do something.
     * It runs only when a session token is stored and the login is completed;
     * otherwise the work fails.
     */
    final override fun onCreateWork(): Single<Result> {
        // The work needs both a stored token and the login-completed flag. A token alone is not
        // enough.
        if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null
                && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            return onCreateWorkLoggedIn()
        } else {
            Timber.tag(workerName).w("not logged in. worker ignored")
        }
        // The work returns failure rather than retry, so it does not run again until it is
        // enqueued anew.
        return Single.just(Result.failure())
    }

    abstract fun onCreateWorkLoggedIn(): Single<Result>
}
