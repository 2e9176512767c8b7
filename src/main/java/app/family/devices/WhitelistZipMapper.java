/*
 * Saves a whitelist download. A successful response with a body is written to whitelist.zip
 * through fileService.clientInfo, and the write's return value is emitted as a Single. Anything
 * else fails with UNKNOWN_ERROR.
 */
package app.family.devices;

import app.di.provider.TrackingFileManager;

import app.helpers.Helpers;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.io.IOException;

import retrofit2.Response;

public final class WhitelistZipMapper implements io.reactivex.functions.Function {
    public final FamilyApiRepository fileService;

    public WhitelistZipMapper(FamilyApiRepository fileService) {
        this.fileService = fileService;
    }

    @Override
    public final Object apply(Object o) throws IOException {
        Response whitelistResponse = (Response) o;
        if (whitelistResponse.isSuccessful()) {
            Object body = whitelistResponse.body();
            if (body != null) {
                TrackingFileManager fileManager = fileService.clientInfo;
                // The write is given the file manager's archiveLock. An IOException thrown here
                // leaves apply and reaches the stream as an error.
                return io.reactivex.Single.just(fileManager.writeUpdateFile((okhttp3.ResponseBody) body, "whitelist.zip", fileManager.archiveLock));
            }
        }
        // This is reached both for a failed status and for a missing body, so the status code is
        // not reflected in the error type.
        RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        java.util.concurrent.Callable error = Helpers.errorResult(timber.log.Timber.asTree(), exception, exception);
        return new io.reactivex.internal.operators.single.SingleError<>(error);
    }
}
