// Stand-in for Mapbox's MapboxGeocoding under its shrunk name b.m.b.c.a.c: builds the served mapbox-sdk-services request from
// the builder's values (nested a; the concrete builder is b.m.b.c.a.a.b_2) and runs it on the client set in field c.
package b.m.b.c.a;

import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.OkHttpClient;

public class c extends b.m.c.a<b.m.b.c.a.d.f> {
    /** The HTTP client the request runs on (okHttpClient). */
    public OkHttpClient c;
    private final b.m.b.c.a.a.b_2 values;

    public c(b.m.b.c.a.a.b_2 values) {
        this.values = values;
    }

    private MapboxGeocoding build() {
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder()
                .accessToken(values.e)
                .query(values.query);
        if (values.f != null) {
            builder.baseUrl(values.f);
        }
        if (values.d != null) {
            builder.mode(values.d);
        }
        if (values.limit > 0) {
            builder.limit(values.limit);
        }
        if (values.h != null) {
            String[] lngLat = values.h.split(",");
            builder.proximity(Point.fromLngLat(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1])));
        }
        if (values.i != null) {
            builder.geocodingTypes(values.i.split(","));
        }
        if (values.k != null) {
            builder.languages(values.k);
        }
        MapboxGeocoding geocoding = builder.build();
        if (c != null) {
            geocoding.setCallFactory(c);
        }
        return geocoding;
    }

    private static Response<b.m.b.c.a.d.f> wrap(Response<GeocodingResponse> response) {
        if (response.isSuccessful()) {
            GeocodingResponse body = response.body();
            return Response.success(body == null ? null : new b.m.b.c.a.d.f(body), response.raw());
        }
        return Response.error(response.errorBody(), response.raw());
    }

    /** getCall: the request, executed or enqueued through a call that hands on to the served one. */
    @Override
    public Call<b.m.b.c.a.d.f> a() {
        final Call<GeocodingResponse> call = build().cloneCall();
        return new Call<b.m.b.c.a.d.f>() {
            @Override
            public Response<b.m.b.c.a.d.f> execute() throws IOException {
                return wrap(call.execute());
            }

            @Override
            public void enqueue(final Callback<b.m.b.c.a.d.f> callback) {
                final Call<b.m.b.c.a.d.f> self = this;
                call.enqueue(new Callback<GeocodingResponse>() {
                    @Override
                    public void onResponse(Call<GeocodingResponse> ignored, Response<GeocodingResponse> response) {
                        callback.onResponse(self, wrap(response));
                    }

                    @Override
                    public void onFailure(Call<GeocodingResponse> ignored, Throwable t) {
                        callback.onFailure(self, t);
                    }
                });
            }

            @Override
            public boolean isExecuted() {
                return call.isExecuted();
            }

            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public Call<b.m.b.c.a.d.f> clone() {
                return a();
            }

            @Override
            public okhttp3.Request request() {
                return call.request();
            }

            @Override
            public okio.Timeout timeout() {
                return call.timeout();
            }
        };
    }

    /** MapboxGeocoding.Builder */
    public abstract static class a {
        /** query */
        public abstract a c(String query);

        /** limit */
        public abstract a b(int limit);

        /** build */
        public abstract c a();
    }
}
