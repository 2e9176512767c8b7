/*
 * Turns an incoming APIRequest into a page for IAMWebViewActivity: the dashboard, an app-to-web
 * URL, or an embedded WebView URL chosen by the request's action code. It also deregisters a
 * biometric user, optionally followed by a notification email, and hands finished responses back
 * to AsyncCallRunner. Most decisions read the global jedux Store's State, such as the app-to-web
 * flag, the stored user and the DAT token. The deregister and email subscriptions all go into the
 * shared disposable. Injection in the constructor has to finish before any other member is used.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.SUPLinkProfileResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

public class IAMWebPresenter {

  public static final String KEY_REQUEST_ID = "requestId";
  /**
   * Intent extra names: the notification URL key serves both action 6 and action 8, and the
   * profile key serves action 9.
   */
  public static final String KEY_NOTIFICATION_URL = "notification_url";
  public static final String KEY_NOTIFICATION_TITLE = "notification_title";
  public static final String KEY_NOTIFICATION_BODY = "notification_body";
  public static final String KEY_PROFILE_URL = "profile_web_view_url";

  /**
   * Collects the subscriptions started by deregisterBioWithMail and by the email runnable, so they
   * can be disposed of together.
   */
  io.reactivex.disposables.CompositeDisposable disposable;

  @Inject IAMAgentStateHolder iamAgentStateHolder;
  @Inject RxUtils rxUtils;
  @Inject RemActionFactory remActionFactory;
  @Inject AsyncCallRunner asyncCallRunner;
  @Inject IAMHttpUtils iamHttpUtils;

  IAMWebView view;
  Configuration configuration;

  public IAMWebPresenter(IAMWebView view) {
    this.view = view;
    // This must run before the next line, because iamAgentStateHolder stays null until the
    // component fills the @Inject fields.
    Injection.instance().getComponent().inject(this);
    this.configuration = iamAgentStateHolder.getConfiguration();
  }

  /**
   * Action 0 clears the activity's stored request and opens the dashboard. Any other request
   * replaces the stored one and selects a URL.
   */
  public void startWebViewFlow(IAMWebViewActivity activity, APIRequest api_request) {
    if (api_request.getAction() == 0) {
      Timber.e("resuming Agent activity from launcher");
      activity.api_request = null;
      activity.openDashboardPage();
    } else if (!api_request.equals(activity.api_request)) {
      Timber.e("Resuming Agent activity with API request");
      Timber.d(api_request.toString());
      activity.api_request = api_request;
      Timber.d("Action: " + activity.api_request.getAction());

      // The app-to-web flag comes from the global store. When it is set, the URL goes to
      // startAppToWebBrowser instead of startWebViewUrl.
      AppToWeb appToWeb = ((State) Store.getInstance().getState()).appToWeb();

      if (appToWeb != null && appToWeb.isAppToWeb()) {
        String url;
        // In app-to-web mode only action 4 uses its server-action path from the intent. Every
        // other action, including forgot password and signup, gets the app-to-web login URL.
        if (activity.api_request.getAction() == 4) {
          final String serverActionPath = activity.getIntent().getStringExtra("server_action");
          url = iamHttpUtils.buildServerActionUrl(activity.api_request, serverActionPath, view);
        } else {
          url = iamHttpUtils.buildAppToWebLoginUrl(activity.api_request);
        }
        activity.startAppToWebBrowser(url);
      } else {
        // Actions 1–4 and 7 build their URL from the request. Actions 6, 8 and 9 read a ready URL
        // from an intent extra. Action 5 and any other code only log.
        switch (activity.api_request.getAction()) {
          case 1:
            Timber.e("Entered Login Flow");
            activity.startWebViewUrl(iamHttpUtils.buildLoginUrl(activity.api_request));
            break;
          case 2:
            Timber.e("Entered Forgot Password Flow");
            activity.startWebViewUrl(iamHttpUtils.buildForgotPasswordUrl(activity.api_request));
            break;
          case 3:
            Timber.e("Entered Signup Flow");
            activity.startWebViewUrl(iamHttpUtils.buildSignUpUrl(activity.api_request));
            break;
          case 4:
            Timber.e("Entered Server Action Flow");
            String serverPath = activity.getIntent().getStringExtra("server_action");
            activity.startWebViewUrl(iamHttpUtils.buildServerActionUrl(activity.api_request, serverPath, view));
            break;
          case 6:
            Timber.e("Entered Notification Flow");
            String url = activity.getIntent().getStringExtra(KEY_NOTIFICATION_URL);
            activity.startWebViewUrl(url);
            break;
          case 7:
            Timber.e("Entered Bio Server Action Flow");
            String bioServerPath = activity.getIntent().getStringExtra("server_action");
            activity.startWebViewUrl(iamHttpUtils.buildBioServerActionUrl(activity.api_request, bioServerPath, view));
            break;
          case 8:
            Timber.e("Entered Bio Push Notification Flow");
            String bioUrl = activity.getIntent().getStringExtra(KEY_NOTIFICATION_URL);
            activity.startWebViewUrl(bioUrl);
            break;
          case 9:
            Timber.e("Entered Profile Link Flow");
            String profileUrl = activity.getIntent().getStringExtra(KEY_PROFILE_URL);
            activity.startWebViewUrl(profileUrl);
            break;
          default:
            Timber.e("Unknown action passed to Device Agent: " + activity.api_request.getAction());
        }
      }
    }
  }

  //If the new userId does not match the one in the Jedux store and that user is bio registered, de-register the previous user
  public void checkNewUserRegister(String userId) {
    String tmoId = ((State) Store.getInstance().getState()).userInfo().userId();
    // An empty id on either side skips the check, so a stored user with no id never causes
    // deregistration. Only two non-empty, different ids reach the bio check.
    if (!userId.isEmpty() && !tmoId.isEmpty() && !String.valueOf(userId).equals(String.valueOf(tmoId))) {
      if(((State) Store.getInstance().getState()).userInfo().isBioRegistered()) {
        view.startBioDeRegister();
      }
    }
  }

  /**
   * Nothing runs unless the store holds a DAT token that has not expired; otherwise the method
   * only logs. With sendEmail false the deregister result is ignored. With true, a successful
   * result triggers the email and a failure is logged.
   */
  public void deregisterBioWithMail(final Activity activity, boolean sendEmail) {
    // Configuration is read again here so the email task built later uses the holder's current
    // value, not the one captured in the constructor.
    configuration =  iamAgentStateHolder.getConfiguration();
    final UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
    // The user's ids are taken from the store now, before deregistration starts. The later email
    // is built from this IAMUser, not from a fresh read of the store.
    final IAMUser iamUser = new IAMUser(userInfo.transId(),userInfo.userId(), "", false,userInfo.clientId(), new HashMap<>());
    if (((State) Store.getInstance().getState()).datInfo().status() == DatInfo.Status.HasDatToken && !((State) Store.getInstance().getState()).datInfo().isExpired()) {
      if(!sendEmail) {
        disposable.add(new BasDeregisterTask(activity).createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        );
      } else {
        final Runnable emailRunnable = createEmailRunnable(iamUser);
        disposable.add(new BasDeregisterTask(activity).createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                  @Override public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                    return RunnerResponse.<String>error(new AgentException(throwable));
                  }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                  @Override public void accept(RunnerResponse runnerResponse) {
                    if (runnerResponse.isSuccess()) {
                      emailRunnable.run();
                    } else {
                      Timber.d("Could not send email to registered Bio User with userId %s", userInfo.userId());
                    }
                  }
                })
        );
      }
    } else {
      Timber.d("Dat token not available or expired, can't send email");
    }
  }

  /**
   * Returns the email step without running it. When run, it dispatches a rem action carrying the
   * send URL, then sends the email on the network scheduler, logs the result and adds the
   * subscription to disposable.
   */
  private Runnable createEmailRunnable(final IAMUser iamUser) {
    return new Runnable() {
      @Override public void run() {
        Timber.e("runSendEmail: ");
        SendEmailTask sendEmailTask = new SendEmailTask(iamUser, configuration);
        // The rem action is dispatched before the request starts, so it is recorded even if
        // sending then fails.
        ActionCreator.getInstance().remAction(
                remActionFactory.getRemActionSender("NSE_send", sendEmailTask.getUrl(), null));
        disposable.add(
                sendEmailTask.createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                          @Override public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            Timber.e(throwable, "Send Email api error");
                            return RunnerResponse.<String>error(new AgentException(throwable));
                          }
                        })
                        .doOnNext(new Consumer<RunnerResponse<String>>() {
                          @Override public void accept(RunnerResponse bioUserDeregistrationResponse) {
                            Timber.e("Sent Email to De-registered Bio User with userID %s",
                                    iamUser.getUserId());
                          }
                        })
                        .subscribe());
      }
    };
  }

  /**
   * Both overloads convert the response to a RunnerResponse and use it to complete the call that
   * asyncCallRunner currently holds.
   */
  public void returnToAgent(SUPLinkProfileResponse responseToAgent) {
    asyncCallRunner.finishCurrentCall(responseToAgent.toRunnerResponse());
  }

  public void returnToAgent(APIResponse response) {
    asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
  }
}
