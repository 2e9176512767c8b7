/*
 * Click listener for the buttons of OverlayPermissionActivity. The settings path builds a package:
 * URI from the package name of the runtime permission manager's context, so the system opens the
 * overlay page for that package. The other path hands a new OverlayPermissionDialog, bound to the
 * activity, to the activity's dialog method.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.PermissionChecker;
import app.permission.dialogs.OverlayPermissionDialog;

import com.dallenia.safepath.family.core.activity.permission.OverlayPermissionActivity;

/**
 * caseIndex 0 opens the system overlay settings. caseIndex 1 shows the activity's overlay dialog.
 * Other values throw NullPointerException.
 */
public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                throw null;
            }

            OverlayPermissionActivity overlayActivity = (OverlayPermissionActivity) activity;
            int requestCode = OverlayPermissionActivity.REQUEST_CODE;
            // The dialog is only built here; showing it is left to the activity's dialog method.
            overlayActivity.dialog(new OverlayPermissionDialog(overlayActivity));
        } else {
            OverlayPermissionActivity overlayActivity = (OverlayPermissionActivity) activity;
            PermissionChecker runtimePermissionsManager = overlayActivity.runtimePermissionsManager;
            // The manager is read only for its context; if it was never set, the click throws
            // UninitializedPropertyAccessException.
            if (runtimePermissionsManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("runtimePermissionsManager");
                throw null;
            }
            // For example, a package name of com.example.app gives the URI
            // package:com.example.app, which scopes the settings page to that one app.
            overlayActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + runtimePermissionsManager.context.getPackageName())));
        }
    }

    public OverlayPermissionClickListener(int i, Object o) {
        caseIndex = i;
        activity = o;
    }
}
