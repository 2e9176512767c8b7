/*
 * Turns a Single of empty-bodied Retrofit responses into a Completable by flat-mapping the
 * response through DeviceRegistrationMapper2, routing any error through
 * RepositoryErrorMapper3.INSTANCE to pick the Completable to resume with.
 */
package app.family.devices;

import api.FeaturePhoneApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;

public class ResponseHandler implements ProfileMarker {
    public FeaturePhoneApi repository;

    public ResponseHandler(FeaturePhoneApi repo) {
        this.repository = repo;
    }

    public final Completable handleResponse(Single<Response<Void>> response$) {
        return response$.flatMapCompletable(new DeviceRegistrationMapper2(this)).onErrorResumeNext(RepositoryErrorMapper3.INSTANCE);
    }
}
