/*
 * Handles the number-confirmation response by driving the screen behind the listener directly. On
 * success it hides progress, opens RegisterDeviceActivity in a fresh task and finishes the current
 * screen. On 403 or 409 it hides progress and hands InvalidCodeErrorDialog or
 * ConfirmDuplicateNumberErrorDialog to transform, and any other failure goes to showError.
 * Failures of the call itself go through BaseCallback.onFailure instead.
 */
package app.network.createaccount;

import android.content.Context;
import android.content.Intent;

import activitybase.BaseActivity;
import app.createaccount.listeners.ConfirmDuplicateNumberErrorDialog;
import app.createaccount.listeners.InvalidCodeErrorDialog;
import app.network.api.error.ErrorType;
import app.network.callback.BaseCallback;
import app.network.callback.ErrorListener;

import b.l.e.x.h;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountConfirmNumberActivity;
import com.dallenia.safepath.family.core.data.model.MsisdnCodeObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAccountConfirmCallback extends BaseCallback<Void> {

    public String msisdn;
    public final MsisdnCodeObject msisdnCode;
    public final Listener confirmListener;

    public CreateAccountConfirmCallback(Context context, String msisdn, Listener listener) {
        super(context, listener);
        // msisdnCode is built from the same msisdn that is stored in the field below.
        this.msisdnCode = new MsisdnCodeObject(msisdn);
        this.confirmListener = listener;
        this.msisdn = msisdn;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            if (confirmListener != null) {
                msisdnCode.getCode();
                // Every branch casts the listener to CreateAccountConfirmNumberActivity, so a
                // listener of any other type throws ClassCastException here.
                CreateAccountConfirmNumberActivity activity = (CreateAccountConfirmNumberActivity) confirmListener;
                activity.showProgress(false, null);
                // NEW_TASK together with CLEAR_TASK clears the current task, so back navigation
                // cannot return to the confirmation screen.
                activity.startActivityWithOptions(RegisterDeviceActivity.class, null,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1);
                activity.finish();
            }
        } else {
            // 403 and 409 each get their own dialog; any other failing code, for example 500,
            // reaches showError with h.l0's ErrorType.
            if (response.raw().code() == 403) {
                if (confirmListener != null) {
                    BaseActivity activity = (CreateAccountConfirmNumberActivity) confirmListener;
                    activity.showProgress(false, null);
                    activity.transform(InvalidCodeErrorDialog.instance);
                }
            }
            else if (response.raw().code() == 409) {
                if (confirmListener != null) {
                    BaseActivity activity = (CreateAccountConfirmNumberActivity) confirmListener;
                    activity.showProgress(false, null);
                    activity.transform(ConfirmDuplicateNumberErrorDialog.instance);
                }
            }
            else if (confirmListener != null) {
                ErrorType error = h.l0(response);
                BaseActivity activity = (CreateAccountConfirmNumberActivity) confirmListener;
                activity.showProgress(false, null);
                activity.showError(error);
            }
        }
    }

    /**
     * Adds no methods to ErrorListener, yet onResponse relies on the implementer being a
     * CreateAccountConfirmNumberActivity.
     */
    public interface Listener extends ErrorListener {
    }
}
