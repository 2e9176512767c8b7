/*
 * Turns a Retrofit download response into a Single: a successful response with a body is written
 * to platforms.zip in the TrackingFileManager's directory, and anything else yields an
 * UNKNOWN_ERROR RepositoryException.
 */
package app.family.devices;

import app.di.provider.TrackingFileManager;
import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.io.IOException;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class PlatformsZipMapper implements Function {

    public final FamilyApiRepository platformsFetcher;

    public PlatformsZipMapper(FamilyApiRepository platformsFetcher) {
        this.platformsFetcher = platformsFetcher;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        Response response = (Response) obj;
        // Stores the body of a successful response as the platforms archive.
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                TrackingFileManager fileManager = platformsFetcher.clientInfo;
                // The file is written synchronously here, before the Single is built, so the
                // Single only carries the saveFile result.
                return io.reactivex.Single.just(fileManager.saveFile((okhttp3.ResponseBody) body, "platforms.zip", fileManager.directory));
            }
        }
        // Reached both for a failed response and for a successful one whose body is null.
        RepositoryException error = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        // The error and Timber's tree go to b.d.b.a.a.j, whose Callable supplies the error to
        // SingleError.
        java.util.concurrent.Callable errorSupplier = b.d.b.a.a.j(timber.log.Timber.asTree(), error, error);
        return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
    }
}
