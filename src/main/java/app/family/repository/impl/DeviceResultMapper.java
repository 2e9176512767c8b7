/*
 * Maps the HTTP response of a single-device request to a Flowable of one Device. A 2xx reply with
 * a body emits that device. A 2xx reply with no body fails with an unknown-error
 * RepositoryException logged at error level. Any other status fails with a RepositoryException
 * built from the response and logged as a warning.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.internal.operators.flowable.FlowableJust;
import retrofit2.Response;

public final class DeviceResultMapper implements Function<Response<Device>, Flowable<Device>>
{
    public static final DeviceResultMapper INSTANCE = new DeviceResultMapper();

    public DeviceResultMapper()
    {
    }

    @Override
    public Flowable<Device> apply(Response<Device> response)
    {
        if (response.isSuccessful())
        {
            final Device device = response.body();
            // Retrofit can leave the body null on a successful reply, such as a 204, so this guard
            // keeps a null from being emitted.
            if (device != null)
            {
                return new FlowableJust<>(device);
            } else
            {
                RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(exception);
                return new FlowableError<>(Functions.justCallable(exception));
            }
        } else
        {
            RepositoryException exception = new RepositoryException(DateFormatter.errorFromResponse(response));
            timber.log.Timber.w(exception);
            return new FlowableError<>(Functions.justCallable(exception));
        }
    }
}
