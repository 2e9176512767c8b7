/*
 * Asks the helper library for MSISDN data using the akaToken and wraps the result in a
 * RunnerResponse. call performs the request synchronously on whatever thread runs it.
 * createRunnerResponseObservable wraps the task so the work starts only on subscription, on the
 * subscriber's scheduler.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class MsisdnTask implements Callable {

  String akaToken;
  IHelperLibrary helperLibrary;

  public MsisdnTask(String mppAkaToken, IHelperLibrary helperLibrary) {
    Injection.instance().getComponent().inject(this);
    this.akaToken = mppAkaToken;
    this.helperLibrary = helperLibrary;
  }

  @Override
  public RunnerResponse<MsisdnData> call() {
    try {
      MsisdnDataAPIRequest msisdnDataAPIRequest = new MsisdnDataAPIRequest(akaToken);
      MsisdnDataAPIResponse msisdnDataAPIResponse = helperLibrary.requestMsisdnData(msisdnDataAPIRequest);
      // A null reply is thrown, not wrapped, so it reaches the caller as an exception; MsisdnCall
      // turns it into an error response through onErrorReturn.
      if (msisdnDataAPIResponse == null) {
        throw new IllegalStateException("Null MSISDN data response received!");
      }
      // A reply that reports errors yields its AgentException; only an error-free reply returns
      // its MsisdnData.
      if (msisdnDataAPIResponse.hasErrors()) {
        return RunnerResponse.error(msisdnDataAPIResponse.getAgentException());
      }
      return RunnerResponse.success(msisdnDataAPIResponse.getMsisdnData());

    } catch (RemoteException e) {
        // A failed cross-process call becomes a CommunicationException error response instead of
        // propagating.
        return RunnerResponse.error(new CommunicationException(e));
    }
  }

  public Observable<RunnerResponse<MsisdnData>> createRunnerResponseObservable() {
    return Observable.fromCallable(this);
  }
}
