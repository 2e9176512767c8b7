/*
 * Handles the two buttons of TimeLimitsSinglePlatformActivity. Pattern 0 opens
 * TimeLimitsWeekendActivity with the current profile id as EXTRA_PROFILE_ID. Pattern 1 saves: it
 * loads the profile by id, flat-maps it into the Completable that SaveTimeLimitsFunction builds
 * and shows loading on subscribe. It then subscribes with OnSuccessAction and OnSaveErrorFunction
 * in wrappers and keeps the subscription in the activity's CompositeDisposable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.timelimit.intro.Function0Action;
import app.timelimit.intro.Function1Consumer;
import app.timelimit.intro.OnSaveErrorFunction;
import app.timelimit.intro.OnSuccessAction;
import app.timelimit.intro.SaveTimeLimitsFunction;
import app.timelimit.intro.ShowLoadingConsumer;
import app.timelimit.intro.TimeLimitsViewModel;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLimitsClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public TimeLimitsClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                TimeLimitsSinglePlatformActivity activity = (TimeLimitsSinglePlatformActivity) this.$receiver;
                io.reactivex.disposables.CompositeDisposable disposables = activity.getDisposables();
                TimeLimitsViewModel viewModel = activity.viewModel;
                // viewModel is lateinit; a click before it is assigned throws
                // UninitializedPropertyAccessException and no save starts.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                long profileId = activity.getProfileId();
                io.reactivex.Single profileSingle = viewModel.getProfileService().getAsync(profileId);
                Intrinsics.checkNotNull(profileSingle, "profileService.getAsync(profileId)");
                SaveTimeLimitsFunction saveFunction = new SaveTimeLimitsFunction(activity);
                // Nothing runs until subscribe is called below; doOnSubscribe shows the loading
                // state when the subscription starts.
                io.reactivex.Completable completable = new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(profileSingle, (io.reactivex.functions.Function) saveFunction).doOnSubscribe(new ShowLoadingConsumer(activity));
                OnSuccessAction onSuccess = new OnSuccessAction(activity);
                // The wrappers let the success and error handlers be passed to subscribe as an
                // RxJava Action and Consumer.
                Function0Action successAction = new Function0Action(onSuccess);
                OnSaveErrorFunction onError = new OnSaveErrorFunction(activity);
                disposables.add(completable.subscribe(successAction, new Function1Consumer((kotlin.jvm.functions.Function1) onError)));
                return;
            }
            throw null;
        }
        TimeLimitsSinglePlatformActivity this2 = (TimeLimitsSinglePlatformActivity) this.$receiver;
        int i = TimeLimitsSinglePlatformActivity.DEFAULT_VALUE;
        Objects.requireNonNull(this2);
        Intent intent = new Intent(this2, TimeLimitsWeekendActivity.class);
        // The id is read from the activity at click time, so the weekend screen gets the profile
        // that is current when the button is pressed.
        intent.putExtra("EXTRA_PROFILE_ID", this2.getProfileId());
        this2.startActivity(intent);
    }
}
