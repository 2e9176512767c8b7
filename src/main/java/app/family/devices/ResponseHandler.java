package app.family.devices;

import api.FeaturePhoneApi;

import u2.d.b_2;
import u2.d.w;

import retrofit2.Response;

public class ResponseHandler implements ProfileMarker {
    public FeaturePhoneApi repository;

    public ResponseHandler(FeaturePhoneApi repo) {
        this.repository = repo;
    }

    /**
     * Chains DeviceRegistrationMapper2, bound to this handler, onto the response, then
     * RepositoryErrorMapper3's shared instance.
     */
    public final b_2 handleResponse(w<Response<Void>> response$) {
        return response$.m(new DeviceRegistrationMapper2(this)).s(RepositoryErrorMapper3.INSTANCE);
    }
}
