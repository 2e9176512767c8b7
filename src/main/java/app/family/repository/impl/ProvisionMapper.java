/*
 * Turns a provisioning response into a Single of the created resource id read from the
 * X-Resource-Id header, or into an error Single.
 */
package app.family.repository.impl;

import android.text.TextUtils;

import app.util.DateFormatter;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class ProvisionMapper implements io.reactivex.functions.Function {
    /**
     * Supplies the mapper used to convert failed responses into a throwable.
     */
    public final LinkedAccountRepositoryImpl provisioner;

    public ProvisionMapper(LinkedAccountRepositoryImpl provisioner) {
        this.provisioner = provisioner;
    }

    @Override
    public Object apply(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            // The id of the created resource comes back in a response header.
            String resourceId = response.raw().headers().get("X-Resource-Id");
            // Both an absent and an empty header on a successful response count as failure: the
            // result becomes an UNKNOWN_ERROR, logged at error level.
            if (resourceId != null && !TextUtils.isEmpty(resourceId)) {
                return new io.reactivex.internal.operators.single.SingleJust<>(resourceId);
            }
            RepositoryException throwable = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            timber.log.Timber.e(throwable);
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
            return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
        }
        // On failure only a debug line is logged, without the error; the throwable comes from
        // DateFormatter.getResponseError with the provisioner's mapper, not from a
        // RepositoryException built here.
        timber.log.Timber.d("Failed to provision.", new Object[0]);
        Throwable throwable = DateFormatter.getResponseError(response, this.provisioner.mapper);
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
        return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
    }
}
