/*
 * View model for the biometric push login. The constructor fills in missing params and creates the
 * SDK client. login then chains the client's DAT result into a push validation call, while
 * analytics and the loading state follow the outcome through small mapper and consumer classes
 * that refer back to this model.
 */
package app.selrovo.auth;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import app.auth.carrier.MivaFenAgentImpl;
import app.auth.carrier.SessionSource;
import auth.feature.AppConfig;
import app.environment.Environment2;
import app.push.api.PushRepository;
import app.push.api.PushService;
import app.rem.transaction.TransactionInfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Map;
import java.util.UUID;

import s2.s.a0;
import s2.s.r;

public class PushBioViewModel extends a0 {
  public r<Object> result = new r<>();

  /**
   * One builder is reused across logins, so fields set by an earlier attempt stay until they are
   * overwritten.
   */
  public TransactionInfo.Builder analytics = new TransactionInfo.Builder();

  public Context context;

  public r<Boolean> loginSuccess = new r<>();

  public r<String> errorMessage = new r<>();

  public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  public PushService config;

  public SessionSource sdkClient;

  /**
   * Bound to the UI; it stays true from the start of login until the response or error consumer
   * clears it.
   */
  public final ObservableBoolean loading = new ObservableBoolean(false);

  public Map<String, String> params;

  public int retryCount = 0x0;

  public String sessionId;

  public PushBioViewModel(Context context, PushService config, Map<String, String> params) {
    // The caller's map is changed in place, so it must be mutable. A random trans_id and the PROD
    // environment are added only when absent, and the same map becomes AppConfig.customHeaders.
    if(!params.containsKey("trans_id")) params.put("trans_id", UUID.randomUUID().toString());
    if(!params.containsKey("environment")) params.put("environment", Environment2.PROD.name());
    this.params = params;
    AppConfig.INSTANCE.customHeaders = params;
    try {
      // A failed creation leaves sdkClient null; login tries again.
      sdkClient = createSdkClient(context);
    } catch(Exception e) {
      e.printStackTrace();
    }
    this.config = config;
    this.context = context;
  }

  public final SessionSource createSdkClient(Context context) {
    try {
      String environment = params.get("environment");
      String clientId = params.get("client_id");
      String transId = params.get("trans_id");
      // AppConfig.clientId receives the trans_id value, not client_id, and login later copies it
      // into analytics.transId.
      AppConfig.INSTANCE.clientId = transId;
      return MivaFenAgentImpl.getInstance(context, environment, clientId, transId);
    } catch(ASDKException e) {
      e.printStackTrace();
      return null;
    }
  }

  public void setLoading(boolean isLoading) {
    loading.set(isLoading);
  }

  public void login(String deviceToken) {
    // If the client still cannot be created, login returns without setting loading or subscribing.
    if(sdkClient == null) sdkClient = createSdkClient(context);
    if(sdkClient == null) return;
    setLoading(true);
    analytics.flow = "bio_push";
    analytics.flowComponent = "login";
    analytics.authParams = AppConfig.INSTANCE.customHeaders;
    // config must be a PushRepository here, or the cast throws ClassCastException.
    analytics.ssoTtlRemaining = ((PushRepository) config).getStoredToken();
    analytics.transId = AppConfig.INSTANCE.clientId;
    // Take the first DAT token, validate the push request with it, report the outcome and deliver the result on the main thread
    disposables.add(sdkClient.observeResults().take(1L).map(new ResultUnwrapper(this)).flatMap(new PushLoginMapper(this, deviceToken), false, Integer.MAX_VALUE).doOnNext(new PushSuccessConsumer(this)).doOnError(new PushFailureConsumer(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PushResponseConsumer(this), new PushErrorConsumer(this)));
  }
}
