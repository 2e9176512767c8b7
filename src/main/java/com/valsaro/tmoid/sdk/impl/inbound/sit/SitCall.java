/*
 * Requests a SessionInstanceToken as an SdkCallable and records the exchange as REM actions. run
 * opens a REM transaction from the store's current user info and logs a send action against the
 * configured SIT URL. It then runs a SitTask on the network scheduler. On the main thread it logs
 * a response action carrying any error and passes the result to finish. Stream errors become error
 * responses, and the subscription is held in disposable so cancel can stop delivery.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class SitCall extends SdkCallable<SessionInstanceToken> {

  @Inject
  AndroidUtils androidUtils;

  @Inject
  NetworkUtils networkUtils;

  @Inject
  IAMAgentStateHolder iamAgentStateHolder;

  @Inject
  RemActionFactory remActionFactory;

  @Inject
  RxUtils rxUtils;

  /**
   * Request inputs passed unchanged to SitTask in run; configuration is used only for the send
   * action's URL.
   */
  String serviceName;
  String fingerprint;
  String akaToken;
  IHelperLibrary helperLibrary;
  Configuration configuration;

  /**
   * Created once per call; after cancel disposes it, anything added later is disposed as soon as
   * it is added.
   */
  CompositeDisposable disposable;

  public SitCall(String serviceName, String fingerPrint, String akaToken, Configuration configuration,IHelperLibrary helperLibrary) {
    Injection.instance().getComponent().inject(this);
    this.serviceName = serviceName;
    this.fingerprint = fingerPrint;
    this.akaToken = akaToken;
    this.helperLibrary = helperLibrary;
    this.configuration = configuration;

    disposable = new CompositeDisposable();
  }

  @Override
  public void cancel() {
    // Cancels through the superclass first, then disposes the task subscription so a pending
    // result is not logged or finished.
    super.cancel();
    disposable.dispose();
  }

  @Override
  public void run() {
    // User, client and transaction ids come from the global store at the moment run is called.
    UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
    // Only ids, start time and network type are known here, so endTime is 0 and the other text
    // fields start empty; each run gets a new random sdkId.
    ImmutableRemTransaction remTrans = ImmutableRemTransaction.builder()
        .sdkId(UUID.randomUUID().toString())
        .userId(userInfo.userId())
        .clientId(userInfo.clientId())
        .transactionId(userInfo.transId())
        .initiatingAction("Get SIT")
        .startTime(AgentService.timeManager.timeNow())
        .endTime(0L)
        .ssoTtlRemaining("")
        .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
        .userJwt("")
        .userScope("")
        .userEntitlement("")
        .status("")
        .errorCode("")
        .errorDescription("")
        .actions(new ArrayList<>())
        .build();

    ActionCreator.getInstance().remTransStart(remTrans);
    ActionCreator.getInstance().remAction(remActionFactory.
            getRemActionSender("SIT_Send", configuration.getSIT_SES_URL(), null));

    SitTask task = new SitTask(serviceName, fingerprint, akaToken, helperLibrary);

    // Run the task on the network scheduler and deliver the result on the main thread
    disposable.add(task.createRunnerResponseObservable()
        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .onErrorReturn(new Function<Throwable, RunnerResponse<SessionInstanceToken>>() {
          // Maps any throwable, such as the null-reply IllegalStateException from SitTask, to an
          // AgentException error response, so the consumer handles success and failure alike.
          @Override
          public RunnerResponse<SessionInstanceToken> apply(Throwable throwable) throws Exception {
            return RunnerResponse.error(new AgentException(throwable));
          }
        })
        .subscribe(new Consumer<RunnerResponse<SessionInstanceToken>>() {
          @Override
          public void accept(RunnerResponse<SessionInstanceToken> response) throws Exception {
            // The response action is logged with the error, or null on success, before finish
            // delivers the result.
            ActionCreator.getInstance().remAction(remActionFactory.
                getRemAction("SIT_Response", checkForError(response)));
            finish(response);
          }
        }));
  }

  /**
   * Returns the error only for an unsuccessful response; a success yields null.
   */
  AgentException checkForError(RunnerResponse<SessionInstanceToken> response) {
    if (!response.isSuccess()) {
      return response.getError();
    }
    return null;
  }
}
