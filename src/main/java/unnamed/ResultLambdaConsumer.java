/*
 * Handles errors from the transaction flow of a TransactionViewModel, with kind choosing the path.
 * Kind 1 logs the throwable and passes false to loading and a "failure" response to statusResult,
 * then hands statusResult's value to updateTimestamp. Kind 0 marks the session tracker failed and
 * records the error's code and message when there is a message. It then stores the built session
 * data and sends the current report under "bio_push" with the session id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import app.auth.carrier.SessionSource;
import app.selrovo.auth.TransactionViewModel;
import app.error.ErrorCode;
import app.model.PushRequestResponse;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public final class ResultLambdaConsumer<T>
implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;

    public ResultLambdaConsumer(int n, Object object) {
        this.kind = n;
        this.owner = object;
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        String noMessage = null;
        if (n != 0) {
            // Any kind other than 0 or 1 throws a NullPointerException.
            if (n != 1) throw null;
            Object[] args = {(Throwable) object};
            timber.log.Timber.i("Info ==> %s", args);
            ((TransactionViewModel)this.owner).loading.i(Boolean.FALSE);
            ((TransactionViewModel)this.owner).statusResult.i(new PushRequestResponse("failure"));
            TransactionViewModel viewModel = (TransactionViewModel)this.owner;
            Object response = viewModel.statusResult.getValue();
            // statusResult must hold a non-null value at this point, or this check throws before
            // updateTimestamp runs.
            kotlin.jvm.internal.Intrinsics.checkNotNull(response);
            kotlin.jvm.internal.Intrinsics.checkNotNull(response, "_pushValidationResponse.value!!");
            viewModel.updateTimestamp((PushRequestResponse)response);
            return;
        }
        Throwable error = (Throwable)object;
        ((TransactionViewModel)this.owner).sessionTracker.status = "failed";
        // A null error or a null message skips recording the code and messages, but the report is
        // still built and sent below.
        if ((error != null ? error.getMessage() : noMessage) != null) {
            ErrorCode errorCode = ErrorCode.TMO_ERROR_UNKNOWN;
            // An error that is not an ASDKException gets the fixed code "3000"; an ASDKException
            // takes its value from the exception instead.
            String code = error instanceof ASDKException ? ((ASDKException)error).a : "3000";
            TransactionInfo.Builder sessionTracker = ((TransactionViewModel)this.owner).sessionTracker;
            sessionTracker.systemMessage = code;
            sessionTracker.userMessage = error.getMessage();
            ((TransactionViewModel)this.owner).errorMessage.i(error.getMessage());
        }
        // The session data is set before the report is sent below.
        RemReportManager.setSessionData(((TransactionViewModel)this.owner).sessionTracker.build());
        Activity activity = ((TransactionViewModel)this.owner).activity;
        // Both activity and mivaFen must be set, or these checks throw after the session data is
        // stored but before the report is sent.
        kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
        Context applicationContext = activity.getApplicationContext();
        SessionSource mivaFen = ((TransactionViewModel)this.owner).mivaFen;
        kotlin.jvm.internal.Intrinsics.checkNotNull(mivaFen);
        RemReportManager.sendCurrentReport(applicationContext, mivaFen.getSessionId(), "bio_push");
    }
}
