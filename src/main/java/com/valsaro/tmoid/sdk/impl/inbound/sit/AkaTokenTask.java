/*
 * Makes one blocking call to the helper library for an Aka token and wraps the outcome in a
 * RunnerResponse. createRunnerResponseObservable() lets callers run call() on a scheduler of their
 * choice.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class AkaTokenTask implements Callable{

    IHelperLibrary helperLibrary;

    public AkaTokenTask(IHelperLibrary helperLibrary) {
        Injection.instance().getComponent().inject(this);
        this.helperLibrary = helperLibrary;
    }

    @Override
    public RunnerResponse<String> call() {
        try {
            AkaAuthAPIRequest akaAuthRequest = new AkaAuthAPIRequest();
            AkaAuthAPIResponse response = helperLibrary.requestEapAkaToken(akaAuthRequest);

            // A null response escapes as IllegalStateException rather than as a RunnerResponse;
            // through fromCallable it reaches the observer as an error.
            if (response == null) {
                throw new IllegalStateException("Null data response received!");
            }
            if (response.hasErrors()) {
                // If the response has errors, return it.
                return RunnerResponse.error(response.getAgentException());
            } else {
                // Otherwise return the data part.
                return RunnerResponse.success(response.getAkaToken());
            }
        } catch (RemoteException e) {
            // Only a RemoteException is caught here, and it becomes an error response wrapping
            // CommunicationException; other exceptions propagate.
            return RunnerResponse.error(new CommunicationException(e));
        }
    }

    public Observable<RunnerResponse<String>> createRunnerResponseObservable() {
        // The observable is cold: call() runs again for each subscription, so subscribing twice
        // sends two requests.
        return Observable.fromCallable(this);
    }
}
