/*
 * doOnError step of the push login that marks analytics as failed and sends the session report for
 * the bio_push flow.
 */
package app.selrovo.auth;

import app.error.ErrorCode;
import app.rem.transaction.RemReportManager;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class PushFailureConsumer extends Object implements io.reactivex.functions.Consumer<Throwable> {
  public final PushBioViewModel viewModel;

  public PushFailureConsumer(PushBioViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Throwable error) {
    viewModel.analytics.status = "failed";
    // Errors without a message keep whatever systemMessage and userMessage the reused builder
    // already holds. An ASDKException supplies its own errorCode, and any other error is reported
    // as 3000.
    if(error != null && error.getMessage() != null) {
      ErrorCode unknownCode = ErrorCode.TMO_ERROR_UNKNOWN;
      String errorCode = error instanceof ASDKException ? ((ASDKException) error).errorCode : "3000";
      viewModel.analytics.systemMessage = errorCode;
      viewModel.analytics.userMessage = error.getMessage();
    }
    RemReportManager.setSessionData(viewModel.analytics.build());
    RemReportManager.sendCurrentReport(viewModel.context, viewModel.sdkClient.getSessionId(), "bio_push");
  }
}
