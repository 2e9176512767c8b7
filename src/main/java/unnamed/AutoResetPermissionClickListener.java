/*
 * Click handler for the auto-reset permission screen that dispatches on a mode fixed at
 * construction. Mode 1 reads the onboarding profile as an RxJava Single. It hands a successful
 * result to the activity's go-to-next-view function and errors to a throwable logger. The
 * subscription is tied to the activity's CompositeDisposable so it is disposed along with it. Mode
 * 0 opens the app's system settings page for the activity.
 */
package unnamed;

import android.view.View;

import app.onboarding.profile.ProfileLoader;
import app.permission.dialogs.AutoResetGoToNextViewReference;
import app.permission.dialogs.FunctionResultConsumer;
import app.permission.dialogs.ThrowableLoggerReference;
import app.ui.util.DeviceHistoryHelper;

import com.dallenia.safepath.family.core.activity.permission.AutoResetPermissionActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Auto-reset permission screen buttons: 0 opens the app settings, 1 continues the onboarding.
 */
public final class AutoResetPermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    public AutoResetPermissionClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
            }
            AutoResetPermissionActivity autoResetPermissionActivity = (AutoResetPermissionActivity) this.activity;
            io.reactivex.disposables.CompositeDisposable compositeDisposable = autoResetPermissionActivity.getDisposables();
            ProfileLoader onboardingViewModel = autoResetPermissionActivity.onboardingViewModel;
            // onboardingViewModel is a late-initialized property. If it was never set, the click
            // throws UninitializedPropertyAccessException and nothing is subscribed.
            if (onboardingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onboardingViewModel");
                throw null;
            }
            Single profileSingle = onboardingViewModel.observeProfile();
            FunctionResultConsumer functionResultConsumer = new FunctionResultConsumer((kotlin.jvm.functions.Function1) new AutoResetGoToNextViewReference(autoResetPermissionActivity));
            FunctionResultConsumer errorConsumer = new FunctionResultConsumer(error -> {
                ThrowableLoggerReference.INSTANCE.invoke((Throwable) error);
                return kotlin.Unit.INSTANCE;
            });
            // ConsumerSingleObserver is itself a Disposable, so the same object is both subscribed
            // and added to the activity's disposables.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(functionResultConsumer, errorConsumer);
            profileSingle.subscribe(observer);
            compositeDisposable.add(observer);
            return;
        }
        AutoResetPermissionActivity permissionActivity = (AutoResetPermissionActivity) this.activity;
        Objects.requireNonNull(permissionActivity);
        DeviceHistoryHelper.openAppSettings(permissionActivity);
    }
}
