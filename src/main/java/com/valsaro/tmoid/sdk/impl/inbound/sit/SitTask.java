/*
 * Requests a session instance token from the helper library using the service name, fingerprint
 * and akaToken, and wraps the result in a RunnerResponse. call runs the request synchronously on
 * its calling thread. createRunnerResponseObservable defers the request until subscription, so the
 * subscriber's scheduler chooses the thread.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class SitTask implements Callable {

  String serviceName;
  String fingerprint;
  String akaToken;
  IHelperLibrary helperLibrary;

  public SitTask(String serviceName, String fingerprint, String akaToken, IHelperLibrary helperLibrary)  {
    Injection.instance().getComponent().inject(this);
    this.serviceName = serviceName;
    this.fingerprint = fingerprint;
    this.akaToken = akaToken;
    this.helperLibrary = helperLibrary;
  }

  @Override
  public RunnerResponse<SessionInstanceToken> call() {
    try {
      SitAPIRequest sitAPIRequest = new SitAPIRequest(serviceName, fingerprint, akaToken);
      SitAPIResponse sitAPIResponse = helperLibrary.requestSit(sitAPIRequest);

      // A null reply escapes call as an IllegalStateException rather than an error response;
      // SitCall maps it to one through onErrorReturn.
      if (sitAPIResponse == null) {
        throw new IllegalStateException("Null SIT response received!");
      }

      if (sitAPIResponse.hasErrors()) {
        return RunnerResponse.error(sitAPIResponse.getAgentException());
      }

      // A token returned on success is marked valid before it is wrapped; an error reply never
      // produces a token.
      SessionInstanceToken sessionInstanceToken = sitAPIResponse.toSessionInstanceToken();
      sessionInstanceToken.setValid(true);
      return  RunnerResponse.success(sessionInstanceToken);

    } catch (RemoteException e) {
        // A RemoteException from the helper library becomes a CommunicationException error
        // response instead of propagating.
        return RunnerResponse.error(new CommunicationException(e));
    }
  }

  public Observable<RunnerResponse<SessionInstanceToken>> createRunnerResponseObservable() {
    return Observable.fromCallable(this);
  }
}
