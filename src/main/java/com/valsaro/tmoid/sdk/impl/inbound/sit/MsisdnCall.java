/*
 * Runs an MSISDN lookup as an SdkCallable and reports it to the REM action stream. run first opens
 * a REM transaction from the store's current user info and logs a send action. It then runs an
 * MsisdnTask on the network scheduler and turns any stream error into an error RunnerResponse. On
 * the main thread it logs a response action before passing the result to finish. The subscription
 * is collected in disposable so cancel can drop it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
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

public class MsisdnCall extends SdkCallable<MsisdnData> {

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
   * Constructor inputs kept for building the MsisdnTask in run; configuration only supplies the
   * URL logged with the send action.
   */
  String akaToken;
  IHelperLibrary helperLibrary;
  Configuration configuration;

  /**
   * Created once per call; after cancel disposes it, any subscription added later is disposed as
   * soon as it is added.
   */
  CompositeDisposable disposable;

  public MsisdnCall(String akaToken, Configuration configuration, IHelperLibrary helperLibrary) {
    Injection.instance().getComponent().inject(this);
    this.akaToken = akaToken;
    this.helperLibrary = helperLibrary;
    this.configuration = configuration;

    disposable = new CompositeDisposable();
  }

  @Override
  public void cancel() {
    // The superclass cancel runs first, then the task subscription is disposed so a pending result
    // is not logged or finished.
    super.cancel();
    disposable.dispose();
  }

  @Override
  public void run() {
    // User, client and transaction ids are read from the global store when run is called, not when
    // the call was built.
    UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
    // Only the ids, start time and network type are known here, so endTime is 0 and the other text
    // fields start empty; sdkId is a new random UUID on each run, so every run opens its own
    // transaction.
    ImmutableRemTransaction remTrans = ImmutableRemTransaction.builder()
        .sdkId(UUID.randomUUID().toString())
        .userId(userInfo.userId())
        .clientId(userInfo.clientId())
        .transactionId(userInfo.transId())
        .initiatingAction("Get Msisdn")
        .startTime(AgentService.timeManager.timeNow())
        .endTime(0L)
        .ssoTtlRemaining("")
        .networkType(networkUtils.isWifi() ? "WiFi": "Mobile")
        .userJwt("")
        .userScope("")
        .userEntitlement("")
        .status("")
        .errorCode("")
        .errorDescription("")
        .actions(new ArrayList<>())
        .build();

    // The transaction is started before the send action is logged, so both the send and the later
    // response action follow it.
    ActionCreator.getInstance().remTransStart(remTrans);
    ActionCreator.getInstance().remAction(remActionFactory.
            getRemActionSender("Msisdn_send", configuration.getSIT_SES_URL(), null));

    MsisdnTask task = new MsisdnTask(akaToken, helperLibrary);

    // Run the task on the network scheduler and deliver the result on the main thread
    disposable.add(task.createRunnerResponseObservable()
        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .onErrorReturn(new Function<Throwable, RunnerResponse<MsisdnData>>() {
          // Any throwable from the task, including the IllegalStateException for a null reply, is
          // wrapped as an AgentException error response, so the consumer below handles success and
          // failure the same way.
          @Override
          public RunnerResponse<MsisdnData> apply(Throwable throwable) throws Exception {
            return RunnerResponse.error(new AgentException(throwable));
          }
        })
        .subscribe(new Consumer<RunnerResponse<MsisdnData>>() {
          // On the main thread, the response action is logged with the error, or with null on
          // success, before finish hands the result to the SdkCallable.
          @Override
          public void accept(RunnerResponse<MsisdnData> response) throws Exception {
            ActionCreator.getInstance().remAction(remActionFactory.
                getRemAction("Msisdn_Response", checkForError(response)));
            finish(response);
          }
        }));
  }

  /**
   * Returns the error only for an unsuccessful response, so a success logs a null error.
   */
  AgentException checkForError(RunnerResponse<MsisdnData> response) {
    if (!response.isSuccess()) {
      return response.getError();
    }
    return null;
  }
}
