/*
 * Handles clicks on the mock location button. It requires foreground location permission and the
 * device's mock location setting first, showing a long toast and changing nothing if either is
 * missing. Otherwise it flips the shared detector's mock flag. Turning off sets the location
 * client's mock mode off, disposes the polling subscription and drops the API instance. Turning on
 * builds the API if needed, sets mock mode on and starts polling every five seconds. Every path
 * ends by refreshing the module's button label.
 */
package app.debug.drawer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import c3.a0;

import app.resources.StringResources;
import app.location.LocationPollFunction;
import app.location.MockLocationConsumer;
import app.location.MockLocationDetector;
import app.location.MockLocationErrorConsumer;

import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

import retrofit2.converter.gson.GsonConverterFactory;

public final class MockLocationToggle implements View.OnClickListener {
    public final MockLocationModule module;

    @Override
    public void onClick(View view) {
        MockLocationModule m = this.module;

        // Permission is checked before the device setting, so with both missing only the
        // permission toast shows.
        if (!m.permissionChecker.getLocationPermission().isForegroundLocationGranted()) {
            Toast.makeText(m.context, StringResources.mock_location_enable_permissions, Toast.LENGTH_LONG).show();
        } else if (!MockLocationDetector.isMockLocationAllowed(this.module.context)) {
            Toast.makeText(this.module.context, StringResources.mock_location_enable_settings, Toast.LENGTH_LONG).show();
        } else if (MockLocationDetector.getInstance().mockAllowed) {
            MockLocationDetector detector = MockLocationDetector.getInstance();
            Context applicationContext = this.module.context.getApplicationContext();
            timber.log.Timber.d("stop mock location", new Object[0]);
            // The flag changes before the repeated checks on the application context below, so if
            // those checks fail the failure is only logged and the flag stays off.
            detector.mockAllowed = false;
            if (MockLocationDetector.isMockLocationAllowed(applicationContext)) {
                if (detector.permissions.getLocationPermission().isForegroundLocationGranted()) {
                    timber.log.Timber.d("setting mock mode: false");
                    // reading the API field makes LocationServices initialise before the client is built
                    b.l.a.b.e.k.a.g<b.l.a.b.h.h.v> locationApi = LocationServices.a;
                    new b.l.a.b.i.c(applicationContext).h(false);
                    timber.log.Timber.d("stopPolling for locations");
                    // Nulling the field matters because the start path subscribes only when it is
                    // null.
                    io.reactivex.disposables.Disposable disposable = detector.subscription;
                    if (disposable != null) {
                        disposable.dispose();
                        detector.subscription = null;
                    }
                    // Cleared so the next start builds a fresh MockLocationApi.
                    detector.permissionSource = null;
                } else {
                    timber.log.Timber.w("location permissions are disabled");
                }
            } else {
                timber.log.Timber.w("mock location settings are disabled");
            }
        } else {
            MockLocationDetector detector = MockLocationDetector.getInstance();
            Context applicationContext = this.module.context.getApplicationContext();
            Objects.requireNonNull(detector);
            timber.log.Timber.d("start mock location", new Object[0]);
            // Set before the checks below, so a failure there still leaves the flag on and the
            // label showing "turn off".
            detector.mockAllowed = true;
            // The API is built only when none is kept yet. It uses a fixed base address, Gson for
            // bodies and an RxJava2 call adapter, so the endpoint can return a Flowable.
            if (detector.permissionSource == null) {
                a0.b_2 builder = new a0.b_2();
                builder.a("http://mocklocation.example");
                Gson gson = new Gson();
                GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                builder.d.add(converterFactory);
                retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
                builder.e.add(callAdapterFactory);
                // The created MockLocationApi instance is stored on the detector in
                // permissionSource.
                detector.permissionSource = builder.b().b(MockLocationApi.class);
            }
            if (MockLocationDetector.isMockLocationAllowed(applicationContext)) {
                if (detector.permissions.getLocationPermission().isForegroundLocationGranted()) {
                    timber.log.Timber.d("setting mock mode: true");
                    // reading the API field makes LocationServices initialise before the client is built
                    b.l.a.b.e.k.a.g<b.l.a.b.h.h.v> locationApi = LocationServices.a;
                    new b.l.a.b.i.c(applicationContext).h(true);
                    timber.log.Timber.d("startPolling for locations");
                    // The null guard keeps repeated starts from stacking polling subscriptions.
                    if (detector.subscription == null) {
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        // The first tick comes after 5 s, then one every 5 s on the computation
                        // scheduler. Each tick goes through LocationPollFunction, errors are
                        // logged by MockLocationErrorConsumer and retried up to Long.MAX_VALUE
                        // times for any error, and each emitted value reaches MockLocationConsumer
                        // with unbounded demand.
                        detector.subscription = io.reactivex.Flowable.interval(5L, 5L, timeUnit, io.reactivex.schedulers.Schedulers.computation()).flatMap(new LocationPollFunction(detector), false, io.reactivex.Flowable.bufferSize(), io.reactivex.Flowable.bufferSize()).doOnError(MockLocationErrorConsumer.INSTANCE).retry(Long.MAX_VALUE, io.reactivex.internal.functions.Functions.alwaysTrue()).subscribe(new MockLocationConsumer(detector), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE);
                    }
                } else {
                    timber.log.Timber.w("location permissions are disabled");
                }
            } else {
                timber.log.Timber.w("mock location settings are disabled");
            }
        }
        // Runs after every branch, including both toast branches, so the label follows the
        // detector's flag.
        this.module.refreshLabel();
    }

    public MockLocationToggle(MockLocationModule mockLocationModule) {
        this.module = mockLocationModule;
    }
}
