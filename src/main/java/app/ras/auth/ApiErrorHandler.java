/*
 * Rx error callback for the SSO login chain that reports the failed call and then clears the
 * session's response history.
 */
package app.ras.auth;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import android.content.Context;

import app.rem.transaction.RemReportManager;
import app.timesync.NetworkTimeClient;

import java.util.Map;

public class ApiErrorHandler extends Object implements io.reactivex.functions.Consumer<Throwable> {
  public final RasSession helper;

  public final Context context;

  public ApiErrorHandler(RasSession helper, Context context) {
    this.helper = helper;
    this.context = context;
  }

  @Override
  public void accept(Throwable error) throws ASDKException {
    Context currentContext = context;
    if(currentContext == null) return;
    helper.deviceState = NetworkTimeClient.getInstance(currentContext);
    Map<String, Object> metricParams = helper.metrics.params;
    // Record the error only if the API did not already report an error code
    if(metricParams != null ? !metricParams.containsKey("apiErrorCode") : true)
      RemReportManager.recordError(helper.metrics, error, helper.deviceState.getCachedTime2());
    RemReportManager.recordAction(context, helper.metrics.build(), RemReportManager.ReportTarget.build());
    helper.history.clear();
  }
}
