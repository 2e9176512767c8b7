/*
 * Turns coordinates into Android Address objects, and place names into lists of them, by calling a
 * geocoding service through Retrofit calls that share one OkHttpClient. Both reverse lookups, the
 * callback one and the blocking one, check a static LRU cache first. That cache is keyed by
 * coordinates rounded to five decimals and only stores successful, non-empty results.
 * getMapboxGeocodingBuilder supplies the common request settings (host, dataset, token, language,
 * types), which buildMapboxReverseGeocoding and buildMapboxGeocoding then extend.
 * parseGeocodingResponse and buildAddress turn each returned entry into an Address with one
 * address line and, when present, a position.
 */
package com.dallenia.geocoding.mapbox;

import android.content.Context;
import android.location.Address;
import android.util.LruCache;
import android.util.Pair;

import app.location.api.AddressCallback;
import app.location.api.LocationGeocoder;

import b.l.e.x.h;
import b.m.b.c.a.c;
import b.m.b.c.a.d.e;
import b.m.b.c.a.d.f;


import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.geojson.Point;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class MapboxGeocoding implements LocationGeocoder {
    /**
     * Decimal places kept when rounding cache keys; five places of latitude is about a metre.
     */
    private static final int PRECISION_SCALE = 5;

    /**
     * Passed to h.P0 with a comma and stored in the builder's i field, so every request carries
     * these eight names.
     */
    private static final String[] GEOCODING_TYPES = {"address", "country", "region", "district", "locality", "neighborhood", "poi", "place"};

    /**
     * Static, so all instances share up to 256 entries, and LruCache evicts the least recently
     * used one beyond that. Pair compares both Doubles with equals, so getFromCache and addToCache
     * must round in exactly the same way.
     */
    private static final LruCache<Pair<Double, Double>, Address> CACHE = new LruCache<>(256);
    /**
     * One client, assigned to the c field of every request object built here.
     */
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    private String accessToken;

    /**
     * Reads the token once from a string resource; getMapboxGeocodingBuilder requires it to be
     * non-null.
     */
    public MapboxGeocoding(Context context) {
        accessToken = context.getString(R.string.geocoding_provider_key);
    }

    @Override
    public void getAddress(double latitude, double longitude, final AddressCallback callback) {
        // The lookup runs on the caller's thread, so on a hit the callback fires synchronously,
        // before getAddress returns.
        final Address cached = getFromCache(latitude, longitude);
        if (cached == null) {
            try {
                // Longitude comes first because buildMapboxReverseGeocoding takes its arguments in
                // that order.
                b.m.c.a request = buildMapboxReverseGeocoding(longitude, latitude);
                // enqueue returns at once; the outcome arrives later in onFailure or onResponse.
                request.a().enqueue(new Callback<f>() {
                    @Override
                    public void onFailure(Call<f> call, Throwable throwable) {
                        timber.log.Timber.w(throwable);
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onResponse(Call<f> call, Response<f> response) {
                        // With a null callback the response is dropped and nothing is cached,
                        // because caching happens only inside this branch.
                        if (callback != null) {
                            if (response.isSuccessful()) {
                                Address address = parseGeocodingResponse(response.body());
                                if (address != null) {
                                    // Stored under the requested coordinates, not the returned
                                    // position, so a repeat call with the same rounded input is a
                                    // hit.
                                    addToCache(latitude, longitude, address);
                                    timber.log.Timber.d(latitude + ", " + longitude + " from NETWORK is " + address.toString(), new Object[0]);
                                    callback.onAddress(latitude, longitude, address);
                                } else {
                                    callback.onError();
                                }
                            } else {
                                callback.onError();
                            }
                        }
                    }
                });
            } catch (ServicesException e) {
                // Reached when building or enqueuing the request throws; the callback gets onError
                // and no request result.
                timber.log.Timber.w(e);
                if (callback != null) {
                    callback.onError();
                }
            }
        } else if (callback != null) {
            // cache hit, just return the address
            timber.log.Timber.d(latitude + ", " + longitude + " from CACHE is " + cached.toString(), new Object[0]);
            callback.onAddress(latitude, longitude, cached);
        }
    }

    @Override
    public List<Address> getAddresses(String name, Double latitude, Double longitude) {
        // Remains the immutable empty list on any failure or zero results, so callers must not add
        // to a list returned in that case.
        List<Address> addresses = Collections.emptyList();

        try {
            // execute() blocks the calling thread until the reply arrives, and the cache is not
            // consulted for name searches.
            Response<f> buildResponse = buildMapboxGeocoding(name, latitude, longitude).a().execute();
            f geocodingResponse = buildResponse.body();

            // An unsuccessful status and a missing body both fall through to the empty result.
            if (buildResponse.isSuccessful() && geocodingResponse != null) {
                List<e> features = geocodingResponse.b();
                if (features.size() > 0) {
                    addresses = new ArrayList<>();
                    for (e f : features) {
                        // Every entry is converted in response order.
                        addresses.add(buildAddress(f));
                    }
                }
            }
        } catch (ServicesException | IOException e) {
            timber.log.Timber.w(e);
        }
        return addresses;
    }

    /**
     * Blocking counterpart of the callback getAddress, with the same cache rules; it never returns
     * null.
     */
    @Override
    public Address getAddress(double latitude, double longitude) {
        Address address;
        Address cached = getFromCache(latitude, longitude);

        if (cached == null) {
            try {
                Response<f> buildResponse = buildMapboxReverseGeocoding(longitude, latitude).a().execute();

                if (buildResponse.isSuccessful()) {
                    address = parseGeocodingResponse(buildResponse.body());
                    if (address != null) {
                        addToCache(latitude, longitude, address);
                        timber.log.Timber.d(latitude + ", " + longitude + " from NETWORK is " + address.toString(), new Object[0]);
                        return address;
                    }
                }
            } catch (ServicesException | IOException e) {
                timber.log.Timber.w(e);
            }
            // Failure yields a blank Address in the default locale with no address line. It is not
            // cached, so the next call tries the network again.
            return new Address(Locale.getDefault());
        } else {
            // Cache hit!
            timber.log.Timber.d(latitude + ", " + longitude + " from CACHE is " + cached.toString(), new Object[0]);
            return cached;
        }
    }

    private static Address getFromCache(double latitude, double longitude) {
        // BigDecimal.valueOf goes through the double's decimal string, so HALF_UP applies to the
        // printed digits: 52.123455 becomes 52.12346, 52.123454 becomes 52.12345.
        Double preciseLat = BigDecimal.valueOf(latitude).setScale(PRECISION_SCALE, RoundingMode.HALF_UP).doubleValue();
        Double preciseLon = BigDecimal.valueOf(longitude).setScale(PRECISION_SCALE, RoundingMode.HALF_UP).doubleValue();
        return CACHE.get(Pair.create(preciseLat, preciseLon));
    }

    private static void addToCache(double latitude, double longitude, Address geocodeResult) {
        Double preciseLat = BigDecimal.valueOf(latitude).setScale(PRECISION_SCALE, RoundingMode.HALF_UP).doubleValue();
        Double preciseLon = BigDecimal.valueOf(longitude).setScale(PRECISION_SCALE, RoundingMode.HALF_UP).doubleValue();

        CACHE.put(Pair.create(preciseLat, preciseLon), geocodeResult);
    }

    private c buildMapboxReverseGeocoding(double longitude, double latitude) {
        c.a builder = getMapboxGeocodingBuilder();
        Point geocodingPoint = Point.fromLngLat(longitude, latitude);
        // Builds the query as "longitude,latitude" from what h.N returns for each value, matching
        // the lon-first order of Point.fromLngLat.
        builder.c(String.format(Locale.US, "%s,%s", h.N(geocodingPoint.longitude()), h.N(geocodingPoint.latitude())));
        builder.b(1);

        c geocoding = builder.a();
        // Set on the built object after builder.a(), not on the builder.
        geocoding.c = OK_HTTP_CLIENT;

        return geocoding;
    }

    private c buildMapboxGeocoding(String geocodingText, Double latitude, Double longitude) {
        c geocoding;

        // Proximity is added only when both values are non-null; if either is null, the search is
        // sent without it.
        if (latitude != null && longitude != null) {
            c.a builder = getMapboxGeocodingBuilder();
            Point proximity = Point.fromLngLat(longitude, latitude);
            // proximity bias as "longitude,latitude"
            ((b.m.b.c.a.a.b_2) builder).h = String.format(Locale.US, "%s,%s", h.N(proximity.longitude()), h.N(proximity.latitude()));
            builder.c(geocodingText);
            builder.b(5);
            geocoding = builder.a();
        } else {
            c.a builder = getMapboxGeocodingBuilder();
            builder.c(geocodingText);
            builder.b(5);
            geocoding = builder.a();
        }
        // Reached from both branches, so every forward request uses the shared client.
        geocoding.c = OK_HTTP_CLIENT;
        return geocoding;
    }

    private Address parseGeocodingResponse(f body) {
        if (body != null) {
            List<e> features = body.b();
            // Only the first entry is used; a null body or empty list gives null, which both
            // getAddress methods treat as an error.
            if (features.size() > 0) {
                return buildAddress(features.get(0));
            }
        }
        return null;
    }

    private Address buildAddress(e f) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, f.h());

        Point p = null;

        double[] coords = f.k();
        // Exactly two values are read as longitude then latitude. Any other shape leaves the
        // Address without a position, so hasLatitude() and hasLongitude() stay false.
        if (coords != null && coords.length == 2) {
            p = Point.fromLngLat(coords[0], coords[1]);
        }
        if (p != null) {
            address.setLatitude(p.latitude());
            address.setLongitude(p.longitude());
        }
        return address;
    }

    private c.a getMapboxGeocodingBuilder() {
        b.m.b.c.a.a.b_2 builder = new b.m.b.c.a.a.b_2();
        // The geocoding host is the app's own server (its base-URL setting), not a fixed one.
        builder.f = app.network.api2.ApiClient.getBaseUrl();
        builder.d = "mapbox.places";
        // Throws NullPointerException with the message "Null accessToken" before anything is
        // configured if the token is null.
        Objects.requireNonNull(accessToken, "Null accessToken");
        builder.e = accessToken;
        // The language is read from the default locale each time a request is built, not at
        // construction.
        builder.k = h.P0(",", new String[]{Locale.getDefault().getLanguage()});
        builder.i = h.P0(",", GEOCODING_TYPES);

        return builder;
    }
}
