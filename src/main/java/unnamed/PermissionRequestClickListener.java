/*
 * Click handler for ActivityRecognitionPermissionActivity, chosen by the action code. Action 1
 * shows the set-later dialog built by ActivityRecognitionSetLaterDialogBuilder. Action 0 falls
 * past the switch and asks RuntimePermissionsManager for activity recognition with the lazily
 * injected rxPermissions instance, routing results to ActivityRecognitionResultConsumer. Any other
 * code throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.family.core.shared.base.manager.RuntimePermissionsManager;
import app.permission.dialogs.ActivityRecognitionResultConsumer;
import app.permission.dialogs.ActivityRecognitionSetLaterDialogBuilder;

import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity;

import io.reactivex.disposables.CompositeDisposable;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public PermissionRequestClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 1: {
                ActivityRecognitionPermissionActivity permissionActivity = (ActivityRecognitionPermissionActivity) this.activity;
                int defaultOrdinal = ActivityRecognitionPermissionActivity.DEFAULT_ORDINAL;
                permissionActivity.showDialog(new ActivityRecognitionSetLaterDialogBuilder(permissionActivity));
                return;
            }
            // No body: control leaves the switch and runs the permission request below.
            case 0:
        }
        ActivityRecognitionPermissionActivity permissionActivity = (ActivityRecognitionPermissionActivity) this.activity;
        CompositeDisposable disposables = permissionActivity.disposables;
        RuntimePermissionsManager runtimePermissionsManager = permissionActivity.runtimePermissionsManager;
        // Both injected fields must be set before a click. A missing one goes to Intrinsics.throwUninitializedPropertyAccessException, and
        // the method then throws.
        if (runtimePermissionsManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("runtimePermissionsManager");
            throw null;
        }
        // dagger.Lazy defers creation; get() yields the instance and creates it on the first call.
        dagger.Lazy<b.u.a.f> rxPermissions = permissionActivity.rxPermissions;
        if (rxPermissions == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rxPermissions");
            throw null;
        }
        // Passes a new ActivityRecognitionResultConsumer plus ON_ERROR_MISSING, EMPTY_ACTION and
        // emptyConsumer from Functions to F. The value F returns goes into the activity's
        // CompositeDisposable, so disposing that composite disposes it too.
        disposables.add(runtimePermissionsManager.requestActivityRecognition(rxPermissions.get())
                .F(new ActivityRecognitionResultConsumer<>(permissionActivity), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }
}
