/*
 * Obtains a device authentication token (DAT) for the SDK and finishes this callable with it.
 * run() picks a DAT type and network mode in datLogic, then callDatProcess subscribes to the
 * shared Store, creates a Handler and looks at the cached DAT status. From then on the steps
 * advance through Store actions: onStateChanged turns each relevant action into a handler message,
 * and handlerCallback runs the next fetch (public key, network details, AKA token, DAT token) or
 * finishes the call. Network tasks run on an Rx network scheduler and report back on the main
 * thread. The call can also be completed by a push message carrying the token.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.google.firebase.messaging.RemoteMessage;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscriber;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscription;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.LteConverterApi;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RunTimeVariables;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single-use callable that drives the DAT fetch as a state machine. Its progress lives in the
 * global Store's datInfo, and each Store change is turned into a handler message, so the steps run
 * one at a time on the handler's looper.
 */
public class GetDatCall extends SdkCallable<String> implements Subscriber {

  /**
   * Key in a push data map whose value is taken as a DAT; processPush acts only when this key is
   * present.
   */
  public static final String KEY_DAT = "Device_Details";
  /**
   * Message codes posted to handler: onStateChanged and datLogicForAkaFailure send them, and
   * handlerCallback dispatches each one to a fetch step or to the finishing check.
   */
  static final int MSG_FETCH_PUBLIC_KEY = 1;
  static final int MSG_FETCH_DAT_TOKEN = 2;
  static final int MSG_CHECK_STATUS = 3;
  static final int MSG_GET_DAT_CALLBACK = 4;
  static final int MSG_FCM_TIMEOUT = 5;
  static final int MSG_FETCH_AKA_TOKEN = 6;
  static final int MSG_FETCH_DAT_AKA_TOKEN = 7;
  static final int MSG_SAVE_NETWORK_DETAILS = 8;

  /**
   * 12 × 3600 × 1000 = 43,200,000 ms. Used by overwriteDat when comparing the expiry of a new DAT
   * with the stored one.
   */
  static final long EXPIRY_WINDOW = 12 * 3600 * 1000L; // 12 hrs
  /**
   * 12 × 1000 = 12,000 ms. This is how long an empty DAT response waits for a pushed token before
   * the status is forced to NoDatToken.
   */
  static final int FCM_TIMEOUT = 12 * 1000; // 12 secs

  /**
   * Created in callDatProcess and null before then. Every step after callDatProcess posts messages
   * to it.
   */
  private Handler handler;

  /**
   * Starts as the requested type, but datLogic and datLogicForAkaFailure switch it to Ldat on
   * every path except the AKA one.
   */
  private DatType datTypeFilter;
  /**
   * When true, callDatProcess also drops a still-valid cached token if it holds HasDatToken on LTE
   * without an enriched DAT.
   */
  private boolean forceFetch;
  /**
   * Error from the most recent failed DAT token request. It becomes the error result when the
   * status ends at NoDatToken.
   */
  private AgentException lastError;
  /**
   * Holds every in-flight Rx task so that cancel can stop them all at once.
   */
  private io.reactivex.disposables.CompositeDisposable disposable;

  @Inject
  Context context;

  @Inject
  AndroidUtils androidUtils;

  @Inject
  NetworkUtils networkUtils;

  @Inject
  AgentServiceConnection agentServiceConnection;

  @Inject
  RemoteMessageManager remoteMessageManager;

  @Inject
  RxUtils rxUtils;

  @Inject
  RemActionFactory remActionFactory;

  /**
   * True when the fetch should go over the mobile network. It sends the public-key step through
   * saveNetworkDetails and sets the REM networkType to "Mobile".
   */
  private boolean lteEnabled;
  /**
   * Defaults to true and is overwritten by the constructor. With false, neither runnable ever
   * touches the spinner.
   */
  private boolean showProgress = true;

  /**
   * Store subscription made in callDatProcess. It is unsubscribed when a result is finished or
   * when the call is cancelled.
   */
  Subscription subscription;
  /**
   * Network handed back by the LTE converter callback, or null. It is passed to DatEnrichmentTask.
   */
  private Network lteNetwork;
  private LteConverterApi lteConverterApi;

  /**
   * Substring searched for in error codes. A match makes the code clear the DAT info and restart
   * from the public key exchange.
   */
  private String DECRYPT_ERROR = "DECRYPT_ERROR";
  /**
   * Counts the public-key restarts made by retryAttempt, up to 3.
   */
  private int retryCount = 0;

  /**
   * Injects dependencies first, because the later lteConverterApi construction uses the injected
   * context field. The Context parameter itself is not read here.
   */
  public GetDatCall(Context context, DatType datType, boolean forceFetch, boolean showProgress) {

    Injection.instance().getComponent().inject(this);

    datTypeFilter = datType;
    this.forceFetch = forceFetch;
    disposable = new io.reactivex.disposables.CompositeDisposable();
    lteEnabled = false;
    this.showProgress = showProgress;
    // Built from the injected context, not from the constructor argument.
    lteConverterApi = new LteConverterApi(this.context);
  }

  private Activity activity;
  private ProgressSpinner dialog;
  /**
   * Dismisses the spinner only when an Activity was given, progress is enabled, a dialog was
   * created, and the Activity is neither finishing nor destroyed. This keeps a dismiss from
   * running against a window that is already gone. It is called on every finishing path.
   */
  Runnable runDismissProgress =
      new Runnable() {
        @Override
        public void run() {
          if (activity != null && showProgress)
            if (dialog != null && !activity.isFinishing() && !activity.isDestroyed())
              dialog.dismiss();
        }
      };

  /**
   * The only constructor that sets activity, and only after this(...) returns. Calls made through
   * the Context constructor therefore never show a spinner.
   */
  public GetDatCall(Activity activity, DatType datType, boolean forceFetch) {
    this(activity, datType, forceFetch, true);
    this.activity = activity;
  }

  /**
   * Shows a spinner tied to the Activity unless ProgressSpinnerSettings reports it off. When it is
   * off, dialog stays null and runDismissProgress skips the dismiss.
   */
  private Runnable runShowProgress =
      new Runnable() {
        @Override
        public void run() {

          if (activity != null && showProgress) {

            ProgressSpinnerSettings spinnerSettings = new ProgressSpinnerSettings(context);

            if (!spinnerSettings.isSpinnerOff()) {

              dialog = new ProgressSpinner(activity, true);

              if (!activity.isFinishing()) {

                dialog.show();
              }
            }
          }
        }
      };

  /**
   * Handles the DatTokenTask result. An empty success body means the token will arrive later by
   * push (FDAT), so the status stays InProgress and the callback waits up to FCM_TIMEOUT for it.
   */
  ConsumerCallback<RunnerResponse<String>> fetchDatConsumer =
      new ConsumerCallback<RunnerResponse<String>>() {

        @Override
        public void accept(RunnerResponse<String> response) {

          if (response.isSuccess()) {

            String ldat = response.getResult();

            if (ldat.length() > 0) {

              // The new LDAT replaces the stored token only when overwriteDat accepts its expiry.
              // Otherwise the existing token is kept and the status is set back to HasDatToken,
              // which finishes the call with that token.
              if (overwriteDat(ldat)) {

                Timber.e("overwrite DAT");
                Timber.e("GOT DAT LTE");
                ActionCreator.getInstance().setDatToken(ldat);
                ActionCreator.getInstance().setDatType(DatType.Ldat);

              } else {
                Timber.e("ignore new LDAT");
                ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
              }
            } else {
              Timber.e("Waiting for FDAT");
              ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);
              // The previous timeout is removed first so that repeated empty responses restart the
              // 12-second wait instead of stacking timers.
              handler.removeMessages(MSG_FCM_TIMEOUT);
              handler.sendEmptyMessageDelayed(MSG_FCM_TIMEOUT, FCM_TIMEOUT);
            }
          } else {
            lastError = response.getError();
            Timber.e(lastError, "FAILED: checking error_code");
            // Stays empty when the error has no message or the message is not JSON. For example, a
            // plain-text message makes JSONObject throw, errorCode stays "", neither retry branch
            // matches, and the code falls back to the previous valid DAT.
            String errorCode = "";
            try {
              String error_message = lastError.getMessage();
              if (error_message != null) {
                JSONObject jsonObj = new JSONObject(error_message);
                errorCode = jsonObj.getString("error_code");
              }

            } catch (JSONException err) {
              Timber.e(err, "unable to parse: %s", lastError.getMessage());
            }

            // Both retry branches clear the DAT info so that the public key is exchanged again.
            // retryAttempt caps this at 3 restarts.
            if ("RECORD_NOT_FOUND".equals(errorCode)) {

              Timber.e("should not happen: force new public key exchange");
              ActionCreator.getInstance().clearDatInfo();
              retryAttempt();
            } else if (errorCode.contains(DECRYPT_ERROR)) {
              ActionCreator.getInstance().clearDatInfo();
              retryAttempt();
            } else {
              Timber.e(response.getError(), "FAILED: what to do?");

              // Falls back to the token saved by callDatProcess before it was cleared, if that
              // token is still unexpired. Otherwise the call ends with no token.
              if (!Store.getInstance().getState().datInfo().isPreviousDatExpired()) {
                ActionCreator.getInstance()
                    .setDatToken(Store.getInstance().getState().datInfo().previousValidDat());
                ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
              } else {
                ActionCreator.getInstance().setDatStatus(DatInfo.Status.NoDatToken);
              }
            }
          }
        }
      };

  /**
   * Same success handling as fetchDatConsumer, used for the AKA DAT response, but it does not
   * schedule MSG_FCM_TIMEOUT.
   */
  private void fetchDatConsumerSuccessLogic(RunnerResponse<String> response) {
    String ldat = response.getResult();

    if (ldat.length() > 0) {

      if (overwriteDat(ldat)) {

        Timber.e("overwrite DAT");
        ActionCreator.getInstance().setDatToken(ldat);
        ActionCreator.getInstance().setDatType(DatType.Ldat);

      } else {
        Timber.e("ignore new LDAT");
        ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
      }
    } else {
      Timber.e("Waiting for FDAT");
      ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);
    }
  }

  /**
   * Restarts from the public key while retryCount is 0, 1 or 2. On the fourth failure it falls
   * back to the saved previous DAT or to NoDatToken, and either status change drives
   * MSG_GET_DAT_CALLBACK to finish the call.
   */
  private void retryAttempt() {

    if (retryCount < 3) {
      retryCount = retryCount + 1;
      fetchPublicKey();
    } else {
      if (!Store.getInstance().getState().datInfo().isPreviousDatExpired()) {
        ActionCreator.getInstance()
            .setDatToken(Store.getInstance().getState().datInfo().previousValidDat());
        ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
      } else {
        ActionCreator.getInstance().setDatStatus(DatInfo.Status.NoDatToken);
      }
    }
  }

  /**
   * Runs each step on the handler's looper. MSG_GET_DAT_CALLBACK is the only place where a Store
   * status change ends the call.
   */
  Handler.Callback handlerCallback =
      new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

          Timber.e("Got msg=" + msg.what);
          switch (msg.what) {
            case MSG_FETCH_PUBLIC_KEY:
              fetchPublicKey();
              break;

            case MSG_FETCH_DAT_TOKEN:
              fetchDatToken();
              break;

            case MSG_FETCH_AKA_TOKEN:
              fetchAkaToken();
              break;

            case MSG_FETCH_DAT_AKA_TOKEN:
              fetchDatAkaToken();
              break;

            case MSG_CHECK_STATUS:
              tryCheckStatus();
              break;

            case MSG_SAVE_NETWORK_DETAILS:
              saveNetworkDetails();
              break;

            // Only a call that is still waiting is affected. If a pushed or fetched token already
            // moved the status away from InProgress, the timeout does nothing.
            case MSG_FCM_TIMEOUT:
              if (!isCancelled()
                  && Store.getInstance().getState().datInfo().status()
                      == DatInfo.Status.InProgress) {
                ActionCreator.getInstance().setDatStatus(DatInfo.Status.NoDatToken);
              }
              break;

            // Every inner case returns or throws, so control never falls through to the outer
            // default.
            case MSG_GET_DAT_CALLBACK:
              DatInfo.Status status = Store.getInstance().getState().datInfo().status();
              switch (status) {
                case HasDatToken:
                  Timber.i(
                      "Got "
                          + Store.getInstance().getState().datInfo().datType()
                          + "==="
                          + datTypeFilter);

                  // The call is finished before the cleanup steps. Removing MSG_FCM_TIMEOUT keeps
                  // a late timeout from touching the status after completion.
                  finish(RunnerResponse.success(Store.getInstance().getState().datInfo().datToken()));
                  subscription.unsubscribe();
                  handler.removeMessages(MSG_FCM_TIMEOUT);
                  removeLteNetworkAfterGettingEnrichedDat();
                  runDismissProgress.run();
                  return true;

                // Prefers the last server error. When there is none, as after a timeout or a
                // failed public key request, a generic error naming the DAT type is used.
                case NoDatToken:
                  RunnerResponse<String> response =
                      RunnerResponse.error(
                          lastError != null
                              ? lastError
                              : new AgentException("unable to fetch " + datTypeFilter));

                  finish(response);
                  subscription.unsubscribe();
                  handler.removeMessages(MSG_FCM_TIMEOUT);
                  removeLteNetworkAfterGettingEnrichedDat();
                  runDismissProgress.run();
                  return true;

                // InProgress means some request or push is still pending. A later status change
                // will post this message again.
                case InProgress:
                  // keep waiting
                  return true;

                default:
                  throw new IllegalStateException("case not handled:" + status);
              }

            default:
              throw new IllegalStateException("case not handled: " + msg.what);
          }
          return true;
        }
      };

  /**
   * Releases the forced LTE network once it is no longer needed. It is called on each finishing
   * path.
   */
  private void removeLteNetworkAfterGettingEnrichedDat() {
    lteConverterApi.unRegisterNetwork();
  }

  /**
   * First step of the key exchange. A successful response stores DAT_PK through setPublicKey, and
   * the resulting SET_PUBLIC_KEY action leads onStateChanged to the next step.
   */
  void fetchPublicKey() {

    Timber.e("entered");

    if (!isCancelled()) {

      // Setting InProgress posts MSG_GET_DAT_CALLBACK, which only keeps waiting. This holds the
      // call open while the request is in flight.
      ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);

      // The network work runs on the default network scheduler and the result comes back on the
      // main thread. onErrorReturn turns any thrown error into an error response, so the
      // subscriber always gets a RunnerResponse.
      disposable.add(
          new PublicKeyTask()
              .createRunnerResponseObservable()
              .subscribeOn(rxUtils.getDefaultNetworkScheduler())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .onErrorReturn(
                  new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                      return RunnerResponse.error(new AgentException(throwable));
                    }
                  })
              .subscribe(
                  new ConsumerCallback<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> response) {

                      if (response.isSuccess()) {
                        Timber.e("INIT REG done");

                        try {
                          JSONObject json = new JSONObject(response.getResult());
                          String publicKey = json.getString("DAT_PK");
                          ActionCreator.getInstance().setPublicKey(publicKey);

                          Timber.e(Store.getInstance().getState().datInfo().publicKey(), " stored device key ");

                        } catch (JSONException err) {
                          Timber.e(err, "Failed to parse json: %s", response.getResult());
                          ActionCreator.getInstance().setDatStatus(DatInfo.Status.NoDatToken);
                        }
                      } else {

                        Timber.d(response.getError(), "request failed");
                        ActionCreator.getInstance().setDatStatus(DatInfo.Status.NoDatToken);
                        // A decrypt error starts another key request straight away, without going
                        // through retryAttempt's counter.
                        if (response.getError().getErrorCode().contains(DECRYPT_ERROR)) {
                          fetchPublicKey();
                        }
                      }
                    }
                  }));
    }
  }

  /**
   * Decides whether a new LDAT replaces the stored DAT, based on the "exp" claim in its JWT
   * payload. It returns true when nothing is stored or the new expiry is later, and false when the
   * token or payload cannot be parsed.
   */
  boolean overwriteDat(String newDat) {

    try {
      CryptoUtils.JWT jwtFdat;
      jwtFdat = new CryptoUtils.JWT(newDat);
      jwtFdat.parse();
      String payloadFdat = jwtFdat.getPayloadString();
      JSONObject jsonFdat = new JSONObject(payloadFdat);

      String newExp = jsonFdat.getString("exp");
      // The "exp" claim is in seconds and is scaled to milliseconds for Date. For example, an exp
      // of "100" becomes new Date(100000). A value that is not numeric throws
      // NumberFormatException, which this catch does not handle.
      Date expiry = new Date(Long.valueOf(newExp) * 1000);
      Date lastExpiry = Store.getInstance().getState().datInfo().getExpiry();

      // With no stored expiry, the new token is always accepted.
      if (lastExpiry != null) {

        Timber.e(
            "ldat expiry="
                + DateUtil.getInstance().getTimeStamp(expiry)
                + " current expiry="
                + DateUtil.getInstance().getTimeStamp(lastExpiry));

        if (!expiry.after(lastExpiry)) {

          if ((expiry.getTime() - lastExpiry.getTime()) > EXPIRY_WINDOW) { // 12 hrs
            return true;
          } else {
            return false;
          }
        }
      }

      return true;
    } catch (CryptoException | JSONException err) {
      Timber.e(err, "got exception in overwriteDat");
      return false;
    }
  }

  /**
   * Requests a DAT only when a public key is stored and the call is not cancelled. In any other
   * case nothing is sent and the status is left unchanged. The response is handled by
   * fetchDatConsumer.
   */
  void fetchDatToken() {

    Timber.e("entered");
    if (!Store.getInstance().getState().datInfo().publicKey().isEmpty() && !isCancelled()) {

      ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);

      disposable.add(
          new DatTokenTask()
              .createRunnerResponseObservable()
              .subscribeOn(rxUtils.getDefaultNetworkScheduler())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .onErrorReturn(
                  new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                      return RunnerResponse.error(new AgentException(throwable));
                    }
                  })
              .subscribe(fetchDatConsumer));
    }
  }

  /**
   * Requests an AKA-based DAT after SET_AKA_TOKEN. On failure it drops to the Ldat path through
   * datLogicForAkaFailure. Unlike the other fetches, it does not check isCancelled.
   */
  void fetchDatAkaToken() {

    Timber.e("entered");

    ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);

    disposable.add(
        new DatAkaTokenTask()
            .createRunnerResponseObservable()
            .subscribeOn(rxUtils.getDefaultNetworkScheduler())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn(
                new Function<Throwable, RunnerResponse<String>>() {
                  @Override
                  public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                    return RunnerResponse.error(new AgentException(throwable));
                  }
                })
            .subscribe(
                new ConsumerCallback<RunnerResponse<String>>() {
                  @Override
                  public void accept(RunnerResponse<String> response) throws Exception {
                    if (response.isSuccess()) {

                      fetchDatConsumerSuccessLogic(response);

                    } else {
                      Timber.e("DAT AKA Token Failure", response.getError());
                      datLogicForAkaFailure();
                    }
                  }
                }));
  }

  /**
   * Depends only on the stored expiry flag; forceFetch and the network type play no part here.
   */
  boolean needToFetchDat() {
    boolean rc = false;

    rc = Store.getInstance().getState().datInfo().isExpired();

    Timber.e("needs to fetch DAT: rc = " + rc);
    return rc;
  }

  /**
   * Chooses the single next step from the current Store state. The order of the checks matters:
   * the AKA token, then the Ldat public key, then the LTE network details, and only then the DAT
   * itself. Throws NoNetworkException before doing anything when there is no network.
   */
  void checkStatus() throws AgentException {

    if (!networkUtils.isNetwork()) {
      throw new NoNetworkException();
    }

    if (datTypeFilter == DatType.AKAdat && !RunTimeVariables.getInstance().isAkaTokenReceived()) {

      fetchAkaToken();

    } else if (datTypeFilter == DatType.Ldat
        && Store.getInstance().getState().datInfo().publicKey().isEmpty()) {
      // Without a public key the DAT request cannot be made, so the key exchange comes first.
      fetchPublicKey();

    } else if (lteEnabled
        && !Store.getInstance().getState().datInfo().publicKey().isEmpty()
        && !Store.getInstance().getState().datInfo().saveNetworkDetails()) {

      // On LTE, the network details must be saved before the DAT request. SET_NETWORK_DETAILS then
      // triggers the DAT fetch.
      saveNetworkDetails();

    } else if (datTypeFilter == DatType.AKAdat
        && Store.getInstance().getState().sitInfo().akaToken().isEmpty()) {
      fetchAkaToken();

    } else {

      // Every prerequisite is in place: fetch a new DAT if the stored one is expired, or else
      // report the current one as available.
      if (needToFetchDat()) {

        if (datTypeFilter == DatType.Fdat || datTypeFilter == DatType.Ldat) {

          fetchDatToken();
        } else if (datTypeFilter == DatType.AKAdat) {
          fetchDatAkaToken();
        }
      } else {

        // Setting HasDatToken posts MSG_GET_DAT_CALLBACK, which finishes the call with the stored
        // token.
        ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
      }
    }
    Timber.e("status=" + Store.getInstance().getState().datInfo().status());
  }

  /**
   * Gets an AKA token from the helper library over agentServiceConnection. On success
   * SET_AKA_TOKEN leads onStateChanged to fetchDatAkaToken. Any failure switches to the Ldat flow.
   */
  private void fetchAkaToken() {
    Timber.e("entered");
    if (!isCancelled()) {

      ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);

      AkaTokenTask akaTokenTask = new AkaTokenTask(agentServiceConnection.getHelperLibrary());

      disposable.add(
          akaTokenTask
              .createRunnerResponseObservable()
              .subscribeOn(rxUtils.getDefaultNetworkScheduler())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .onErrorReturn(
                  new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                      return RunnerResponse.error(new AgentException(throwable));
                    }
                  })
              .subscribe(
                  new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> response) throws Exception {
                      // The REM action is recorded before the result is checked, so every AKA
                      // response is logged. checkForError attaches the error only when the
                      // response failed.
                      ActionCreator.getInstance()
                          .remAction(
                              remActionFactory.getRemAction(
                                  "Aka_Token_Response", checkForError(response)));
                      if (response.isSuccess()) {

                        // Setting this flag stops the first branch of checkStatus from asking for
                        // the AKA token again.
                        RunTimeVariables.getInstance().setAkaTokenReceived(true);
                        Timber.e("aka token received");

                        try {
                          String akaRequest = response.getResult();
                          ActionCreator.getInstance().setAkaToken(akaRequest);
                        } catch (Exception err) {
                          Timber.e(err, "Failed to parse json: %s", response.getResult());
                          datLogicForAkaFailure();
                        }
                      } else {
                        Timber.d(response.getError(), "request failed");
                        datLogicForAkaFailure();
                      }
                    }
                  }));
    }
  }

  /**
   * Returns null for a successful response, which the REM action treats as having no error.
   */
  private AgentException checkForError(RunnerResponse<String> response) {
    AgentException exception = null;
    if (!response.isSuccess()) {
      exception = response.getError();
    }
    return exception;
  }

  /**
   * Handler entry point for MSG_CHECK_STATUS. A failure, such as having no network, is only
   * logged, and the status stays as it was.
   */
  public void tryCheckStatus() {

    try {
      checkStatus();
    } catch (AgentException err) {
      Timber.d(err, "checkStatus failed: %s", err.toMsg());
    }
  }

  /**
   * Maps each Store action to the next handler message. Actions not listed here are ignored. A
   * public key goes to saveNetworkDetails on LTE and straight to the DAT fetch otherwise.
   */
  @Override
  public void onStateChanged() {

    // Reads lastAction from the shared Store, so the branch taken depends on the most recent
    // action dispatched by any code.
    switch (Store.getInstance().getState().lastAction()) {
      case SET_PUBLIC_KEY:
        if (lteEnabled) {
          handler.sendEmptyMessage(MSG_SAVE_NETWORK_DETAILS);
        } else {
          handler.sendEmptyMessage(MSG_FETCH_DAT_TOKEN);
        }
        break;

      case SET_DAT_TOKEN:
        handler.sendEmptyMessage(MSG_CHECK_STATUS);
        break;

      case SET_DAT_STATUS:
        handler.sendEmptyMessage(MSG_GET_DAT_CALLBACK);
        break;

      case SET_AKA_TOKEN:
        handler.sendEmptyMessage(MSG_FETCH_DAT_AKA_TOKEN);
        break;

      case SET_NETWORK_DETAILS:
        handler.sendEmptyMessage(MSG_FETCH_DAT_TOKEN);
        break;
    }
  }

  /**
   * Accepts a pushed DAT (FDAT) from the data map and stores it with type Fdat and status
   * HasDatToken. The status change finishes a waiting call. Maps without KEY_DAT are ignored.
   */
  public void processPush(Map<String, String> messageBody) {

    if (messageBody.containsKey(KEY_DAT)) {
      Timber.e(KEY_DAT + " received");
      // The pushed token is stored without the expiry check that overwriteDat applies to LDATs.
      ActionCreator.getInstance().setDatToken(messageBody.get(KEY_DAT));
      ActionCreator.getInstance().setDatType(DatType.Fdat);
      ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
      ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_DAT_Push", null));
    }
  }

  /**
   * Passes the push's data map to the map overload.
   */
  public void processPush(RemoteMessage remoteMessage) {

    Timber.e("Message data payload keys: " + remoteMessage.getData().keySet());

    processPush(remoteMessage.getData());
  }

  /**
   * Stops every pending Rx task and releases the LTE converter. An RxJava CompositeDisposable that
   * has been disposed also disposes anything added to it later, so fetches started after cancel do
   * not run. The subscription is null if callDatProcess never ran.
   */
  @Override
  public void cancel() {

    super.cancel();
    disposable.dispose();
    lteConverterApi.clear();
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  /**
   * Sends the network details over lteNetwork through DatEnrichmentTask. It needs a stored public
   * key and a call that is not cancelled.
   */
  private void saveNetworkDetails() {

    if (!Store.getInstance().getState().datInfo().publicKey().isEmpty() && !isCancelled()) {
      ActionCreator.getInstance().setDatStatus(DatInfo.Status.InProgress);

      disposable.add(
          new DatEnrichmentTask(lteNetwork)
              .createRunnerResponseObservable()
              .subscribeOn(rxUtils.getDefaultNetworkScheduler())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .onErrorReturn(
                  new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                      return RunnerResponse.error(new AgentException(throwable));
                    }
                  })
              .subscribe(
                  new ConsumerCallback<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> response) throws Exception {
                      // Both outcomes set the network-details flag to true. SET_NETWORK_DETAILS
                      // then moves on to the DAT fetch either way, and checkStatus will not run
                      // this step again.
                      if (response.isSuccess()) {
                        Timber.e("Save network details success", response.getResult());
                        ActionCreator.getInstance().setNetworkDetails(true);
                      } else {
                        Timber.e("Save network details failed", response.getError());
                        ActionCreator.getInstance().setNetworkDetails(true);
                      }
                    }
                  }));
    }
  }

  /**
   * Sends push messages from remoteMessageManager to processPush on the main thread. Stream errors
   * are only logged.
   */
  void subscribeForDat() {

    disposable.add(
        remoteMessageManager
            .getObservable()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<RemoteMessage>() {
                  @Override
                  public void accept(RemoteMessage remoteMessage) throws Exception {

                    Timber.e("DAT push received: " + remoteMessage.getData().containsKey(KEY_DAT));
                    processPush(remoteMessage);
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                    Timber.d(throwable);
                  }
                }));
  }

  /**
   * SdkCallable entry point. All of the work starts in datLogic.
   */
  @Override
  public void run() {
    datLogic();
  }

  /**
   * Repeats the network selection of datLogic but posts MSG_FETCH_PUBLIC_KEY, because the handler
   * and store subscription already exist. When there is no network, the status is set to
   * NoDatToken.
   */
  private void datLogicForAkaFailure() {

    if (androidUtils.getActiveTMobileNetwork(context)
        && androidUtils.getActiveWifiNetwork(context)) {

      datTypeFilter = DatType.Ldat;
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
          && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        lteConverterApi.getLteNetwork(
            new LteConverterApi.LteForceCallbacks() {
              @Override
              public void onForceConvertLteResult(Network network) {
                lteNetwork = network;
                lteEnabled = lteNetwork != null;
                handler.sendEmptyMessage(MSG_FETCH_PUBLIC_KEY);
              }
            });
      } else {
        handler.sendEmptyMessage(MSG_FETCH_PUBLIC_KEY);
      }
    } else {
      datTypeFilter = DatType.Ldat;

      // When neither getActiveTMobileNetwork nor getActiveWifiNetwork reports true, lteEnabled
      // keeps its earlier value.
      if (androidUtils.getActiveTMobileNetwork(context)) {
        lteEnabled = true;
      } else if (androidUtils.getActiveWifiNetwork(context)) {
        lteEnabled = false;
      }
      if (networkUtils.isNetwork()) {
        handler.sendEmptyMessage(MSG_FETCH_PUBLIC_KEY);
      } else {
        ActionCreator.getInstance().setDatStatus(DatInfo.Status.NoDatToken);
      }
    }
  }

  /**
   * Chooses between the AKA flow and the Ldat flow and sets lteEnabled before callDatProcess,
   * because callDatProcess reads lteEnabled for the REM networkType and the cache checks. Without
   * a network, it returns a still-valid cached token or else a NoNetworkException error. Any
   * exception finishes the call with an error.
   */
  private void datLogic() {

    try {
      // check if host supports aka
      if (!Store.getInstance().getState().akaOff()
          && networkUtils.checkCarrierPrivileges()
          && datTypeFilter == DatType.AKAdat) {

        // The AKA path always goes over a non-LTE setting, whatever networks are active.
        lteEnabled = false;
        if (networkUtils.isNetwork()) {
          callDatProcess();
        } else {
          RunnerResponse<String> response =
              RunnerResponse.error(new NoNetworkException());

          // Without a network, an unexpired cached token is still returned as a success.
          finish(
              !needToFetchDat()
                  ? RunnerResponse.success(
                      Store.getInstance().getState().datInfo().datToken())
                  : response);
        }
      } else if (androidUtils.getActiveTMobileNetwork(context)
          && androidUtils.getActiveWifiNetwork(context)) {

        datTypeFilter = DatType.Ldat;
        // Only on API levels LOLLIPOP through O, inclusive, is an LTE network requested first. In
        // that case callDatProcess runs from the converter callback, and lteEnabled is true only
        // if a network came back.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
            && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
          lteConverterApi.getLteNetwork(
              new LteConverterApi.LteForceCallbacks() {
                @Override
                public void onForceConvertLteResult(Network network) {
                  lteNetwork = network;
                  lteEnabled = lteNetwork != null;
                  callDatProcess();
                }
              });
        } else {
          callDatProcess();
        }
      } else {
        datTypeFilter = DatType.Ldat;

        // Mobile data takes priority when both checks could apply. When neither network is
        // reported active, lteEnabled keeps its earlier value, which is false from the
        // constructor.
        if (androidUtils.getActiveTMobileNetwork(context)) {
          lteEnabled = true;
        } else if (androidUtils.getActiveWifiNetwork(context)) {
          lteEnabled = false;
        }

        if (networkUtils.isNetwork()) {
          callDatProcess();
        } else {
          RunnerResponse<String> response =
              RunnerResponse.error(new NoNetworkException());

          finish(
              !needToFetchDat()
                  ? RunnerResponse.success(
                      Store.getInstance().getState().datInfo().datToken())
                  : response);
        }
      }

    } catch (Exception ex) {

      // Ends the call on any unexpected exception, including the IllegalStateException that
      // callDatProcess throws for an unhandled status, and closes the spinner.
      RunnerResponse<String> response = RunnerResponse.error(new AgentException(ex));
      Timber.e("Exception Log :", response.getError().getMessage());
      finish(response);
      runDismissProgress.run();
    }
  }

  /**
   * Prepares the Store subscription, the handler and the REM transaction, and then acts on the
   * cached DAT status. Because it may run inside the LTE converter callback, the handler is bound
   * to the looper of whichever thread calls it.
   */
  private void callDatProcess() {
    runShowProgress.run();
    // The subscription and the handler are set up before any action is dispatched below, so
    // onStateChanged always has a handler to post to.
    subscription = Store.getInstance().subscribe(this);

    handler = new Handler(handlerCallback);

    ImmutableRemTransaction remTransaction =
        ImmutableRemTransaction.builder()
            .sdkId(UUID.randomUUID().toString())
            .userId("")
            .clientId(Store.getInstance().getState().userInfo().clientId())
            .transactionId(Store.getInstance().getState().userInfo().transId())
            .initiatingAction("Get DAT")
            .startTime(AgentService.timeManager.timeNow())
            .endTime(0)
            .ssoTtlRemaining("")
            .networkType(lteEnabled ? "Mobile" : "WiFi")
            .userJwt("")
            .userScope("")
            .userEntitlement("")
            .status("")
            .errorCode("")
            .errorDescription("")
            .actions(new ArrayList<>())
            .build();

    // Opens a REM transaction that the later remAction calls are recorded under, starting with
    // "GetDat".
    ActionCreator.getInstance().remTransStart(remTransaction);
    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("GetDat", null));

    Timber.e(
        "Store.getInstance().getState().datInfo().status() : %s",
        Store.getInstance().getState().datInfo().status().toString());

    // The cached token is dropped when it has expired, or when on LTE the DAT is not enriched. The
    // forceFetch clause only adds the case where a HasDatToken status is held under those same LTE
    // conditions.
    if (Store.getInstance().getState().datInfo().isExpired()
        || (forceFetch
            && Store.getInstance().getState().datInfo().status()
                == DatInfo.Status.HasDatToken
            && lteEnabled
            && !networkUtils.enrichedDat())
        || (!networkUtils.enrichedDat() && lteEnabled)) {

      // A token that is still valid is saved first, so the failure paths in fetchDatConsumer and
      // retryAttempt can fall back to it.
      if (!Store.getInstance().getState().datInfo().isExpired()) {
        ActionCreator.getInstance()
            .savePreviousValidDat(Store.getInstance().getState().datInfo().datToken());
      }

      if (Store.getInstance().getState().hasDat()) {
        ActionCreator.getInstance().clearDatToken();
      }
    }

    // This reads the status after any clearing above and decides whether to finish at once, start
    // a fetch, or wait for an ongoing one.
    switch (Store.getInstance().getState().datInfo().status()) {
      case HasDatToken:
        runDismissProgress.run();
        // The cached token is being returned directly, so the saved fallback is cleared.
        ActionCreator.getInstance().savePreviousValidDat("");
        subscription.unsubscribe();
        removeLteNetworkAfterGettingEnrichedDat();
        finish(RunnerResponse.success(Store.getInstance().getState().datInfo().datToken()));
        break;

      case NoDatToken:
        // checkStatus starts the first fetch step. Only its synchronous AgentException, such as
        // NoNetworkException, ends the call here, after the same cleanup as the handler's
        // finishing path.
        try {
          checkStatus();
        } catch (AgentException err) {
          runDismissProgress.run();
          subscription.unsubscribe();
          removeLteNetworkAfterGettingEnrichedDat();
          RunnerResponse<String> response = RunnerResponse.error(err);
          Timber.e("AgentException :", response.getError().getMessage());

          finish(response);
        }
        break;

      // Another fetch is already running and will finish the call through Store updates and
      // MSG_GET_DAT_CALLBACK.
      case InProgress:
        Timber.e("fetch DAT in progress, continue");
        // we're in the middle of getting a new dat
        break;

      default:
        throw new IllegalStateException(
            "case not handled:" + Store.getInstance().getState().datInfo().status());
    }
  }
}
