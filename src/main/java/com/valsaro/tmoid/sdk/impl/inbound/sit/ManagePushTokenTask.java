/*
 * Sends one push-token management request to the helper library and wraps the outcome in a
 * RunnerResponse. The constructor has the shared Dagger component inject the task, then stores the
 * request fields. call builds the request, invokes the helper library synchronously on the calling
 * thread and maps its reply. createRunnerResponseObservable defers that work until subscription,
 * so the subscriber's scheduler picks the thread.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class ManagePushTokenTask implements Callable {

  String serviceName;
  String msisdn;
  /**
   * Passed unchanged into the request as its operation argument.
   */
  int operation;
  String pushToken;
  String packageName;
  String akaToken;
  IHelperLibrary helperLibrary;

  public ManagePushTokenTask(String serviceName, String msisdn, int operation, String pushToken,
      String packageName, String akaToken, IHelperLibrary helperLibrary) {
    Injection.instance().getComponent().inject(this);
    this.serviceName = serviceName;
    this.msisdn = msisdn;
    this.operation = operation;
    this.pushToken = pushToken;
    this.packageName = packageName;
    this.akaToken = akaToken;
    this.helperLibrary = helperLibrary;
  }

  @Override
  public RunnerResponse<Boolean> call() {
    try {
      // The three arguments after packageName are fixed as 0, null and null for every request this
      // task sends.
      ManagePushTokenAPIRequest managePushTokenAPIRequest = new ManagePushTokenAPIRequest(
          serviceName,
          msisdn,
          operation,
          pushToken,
          packageName,
          0, null, null,
          akaToken);

      ManagePushTokenAPIResponse managePushTokenAPIResponse = helperLibrary.managePushToken(managePushTokenAPIRequest);
      // A null reply is thrown rather than wrapped, so it leaves call as an exception and reaches
      // a subscriber through the Observable's error path.
      if (managePushTokenAPIResponse == null) {
        throw new IllegalStateException("Null data response received!");
      }
      // Errors reported in the reply take precedence over its success flag; only an error-free
      // reply yields a success carrying isSuccess.
      if (managePushTokenAPIResponse.hasErrors()) {
        return RunnerResponse.error(managePushTokenAPIResponse.getAgentException());
      }
      return RunnerResponse.success(managePushTokenAPIResponse.isSuccess());

    } catch (RemoteException e) {
      // A RemoteException from the cross-process call becomes a CommunicationException error
      // response instead of propagating.
      return RunnerResponse.error(new CommunicationException(e));
    }
  }

  public Observable<RunnerResponse<String>> createRunnerResponseObservable() {
    return Observable.fromCallable(this);
  }

}
