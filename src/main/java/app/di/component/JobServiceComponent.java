/*
 * Declares an inject overload for each job intent service class, with a Builder that takes an
 * s2.j.d.e owner and then builds the component. Services are passed in one at a time, and each
 * call works by side effect on the service given. The overload is chosen from the argument's
 * compile-time type.
 */
package app.di.component;

import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.DeviceJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.FeedbackJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.authentication.SignUpJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.status.VpnJobIntentService;
import com.dallenia.safepath.family.core.wear.intentservice.WearReverseGeocodingJobIntentService;

public interface JobServiceComponent {
    void inject(AuthJobIntentService jobIntentService);

    void inject(SignUpJobIntentService jobIntentService);

    void inject(RegisterJobIntentService jobIntentService);

    void inject(PatchDataJobIntentService jobIntentService);

    void inject(GeofenceJobIntentService jobIntentService);

    void inject(DeviceJobIntentService jobIntentService);

    void inject(ParentalControlsJobIntentService jobIntentService);

    void inject(LocalizationJobIntentService jobIntentService);

    void inject(LogoutJobIntentService jobIntentService);

    void inject(VpnJobIntentService jobIntentService);

    void inject(FeedbackJobIntentService jobIntentService);

    /**
     * The parameter name differs from the others, but the overload is chosen by its type,
     * WearReverseGeocodingJobIntentService, as with every other overload.
     */
    void inject(WearReverseGeocodingJobIntentService geocodingJobIntentService);

    interface Builder {
        /**
         * Takes the owner value for the component and returns the builder, so it can be chained
         * into build().
         */
        JobServiceComponent.Builder owner(s2.j.d.e owner);

        JobServiceComponent build();
    }
}
